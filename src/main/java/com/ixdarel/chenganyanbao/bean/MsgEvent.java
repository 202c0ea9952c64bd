package com.ixdarel.chenganyanbao.bean;

/**
 * EventBus message: a key such as "contract_update" that subscribers compare.
 */
public class MsgEvent {

    private final String message;

    public MsgEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
