/*
 * Lists ten identity document kinds, each pairing an int code from 0 to 9 with its Chinese display
 * name. Two static lookups convert between names and codes. setId maps a display name to its code
 * and returns -1 for any other name. getName maps a code given as a String to its display name and
 * returns an empty string for any other text. The codes follow declaration order, but both lookups
 * use explicit switches, so adding a constant means adding a case to each.
 */
package com.ixdarel.chenganyanbao.bean;

public enum IDType {
    identity_card(0, "身份证"),
    residence_booklet(1, "户口薄"),
    passport(2, "护照"),
    wardroom_card(3, "军官证"),
    soldiers(4, "士兵证"),
    pass_card(5, "港澳居民来往内地通行证"),
    pass_card1(6, "台湾同胞来往内地通行证"),
    interim_id_card(7, "临时身份证"),
    foreigner_card(8, "外国人居留证"),
    officers_card(9, "警官证");
    private int code;
    private String value;

    IDType(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }


    /**
     * Only an exact match counts: for example, setId("护照") returns 2, while extra spaces give -1.
     * A null argument throws NullPointerException, because a switch on a String dereferences it.
     */
    public static int setId(String str) {
        int id = -1;
        switch (str) {
            case "身份证":
                id = IDType.identity_card.getCode();
                break;
            case "户口薄":
                id = IDType.residence_booklet.getCode();
                break;
            case "护照":
                id = IDType.passport.getCode();
                break;
            case "军官证":
                id = IDType.wardroom_card.getCode();
                break;
            case "士兵证":
                id = IDType.soldiers.getCode();
                break;
            case "港澳居民来往内地通行证":
                id = IDType.pass_card.getCode();
                break;
            case "台湾同胞来往内地通行证":
                id = IDType.pass_card1.getCode();
                break;
            case "临时身份证":
                id = IDType.interim_id_card.getCode();
                break;
            case "外国人居留证":
                id = IDType.foreigner_card.getCode();
                break;
            case "警官证":
                id = IDType.officers_card.getCode();
                break;
        }
        return id;
    }

    /**
     * The code is taken as text: getName("3") returns 军官证, but getName("03") or getName(" 3")
     * returns an empty string. Null throws NullPointerException, as it does in setId.
     */
    public static String getName(String id) {
        String name = "";
        switch (id) {
            case "0":
                name = IDType.identity_card.getValue();
                break;
            case "1":
                name = IDType.residence_booklet.getValue();
                break;
            case "2":
                name = IDType.passport.getValue();
                break;
            case "3":
                name = IDType.wardroom_card.getValue();
                break;
            case "4":
                name = IDType.soldiers.getValue();
                break;
            case "5":
                name = IDType.pass_card.getValue();
                break;
            case "6":
                name = IDType.pass_card1.getValue();
                break;
            case "7":
                name = IDType.interim_id_card.getValue();
                break;
            case "8":
                name = IDType.foreigner_card.getValue();
                break;
            case "9":
                name = IDType.officers_card.getValue();
                break;
        }
        return name;
    }
}
