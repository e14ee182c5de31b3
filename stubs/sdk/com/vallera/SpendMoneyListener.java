// Stand-in for the offer-wall ad SDK's spending callback.
package com.vallera;

public interface SpendMoneyListener {
    void spendMoneySuccess(long balance);

    void spendMoneyFailed(String error);
}
