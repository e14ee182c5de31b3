// Stand-in for the offer-wall ad SDK's balance callback.
package com.vallera;

public interface GetTotalMoneyListener {
    void getTotalMoneySuccessed(String currencyName, long total);

    void getTotalMoneyFailed(String error);
}
