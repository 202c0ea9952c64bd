/*
 * Checks a bank card number by its length and its Luhn checksum.
 */
package com.ixdarel.chenganyanbao.utils;

/**
 * 银行卡号校验（Luhn 算法）
 */
public class BankNoCheckUtils {

    /**
     * 卡号为 12-19 位数字且末位校验码正确时返回 true
     */
    public static boolean checkBankCard(String cardNo) {
        // Null input, any non-digit character, or fewer than 12 or more than 19 digits fail before
        // any arithmetic.
        if (cardNo == null || !cardNo.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int d = cardNo.charAt(i) - '0';
            if (doubled) {
                // Every second digit from the right is doubled, and 9 is subtracted from results
                // over 9; for example, 7 becomes 14, then 5.
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
