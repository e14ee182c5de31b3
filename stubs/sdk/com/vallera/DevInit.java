// Stand-in for the offer-wall ad SDK: holds a points balance that starts at 0 (unpaid) and is
// earned nowhere here. It shows no offers, it only counts the calls.
package com.vallera;

import android.content.Context;

public class DevInit {
    private static long totalMoney;
    public static int offersShown;

    public static void getTotalMoney(Context context, GetTotalMoneyListener listener) {
        listener.getTotalMoneySuccessed("积分", totalMoney);
    }

    public static void spendMoney(Context context, int amount, SpendMoneyListener listener) {
        if (amount < 0 || amount > totalMoney) {
            listener.spendMoneyFailed("积分不足");
            return;
        }
        totalMoney -= amount;
        listener.spendMoneySuccess(totalMoney);
    }

    public static void showOffers(Context context) {
        offersShown++;
    }
}
