package com.ixdarel.chenganyanbao;

public final class Manifest {

    public static final class permission {
        /**
         * Full permission name, prefixed with the application package com.ixdarel.chenganyanbao.
         */
        public static final String JPUSH_MESSAGE =
                "com.ixdarel.chenganyanbao.permission.JPUSH_MESSAGE";
    }
}
