/*
 * Computes a credit count that grows by one for each full interval elapsed since lastTime, and
 * returns it as a string. The elapsed time is converted to whole minutes, then divided by 20 in
 * one method and by 10 in the other.
 */
package com.welvalix.livewallpaperfree.util;

/**
 * 说明: 用来对耗费的时间进行格式化处理,得到对应的积分值
 */

public final class ElapsedTimeFormatter {

    /**
     * @param beforeReopenCoin 再启动之前的积分
     * @return curCreditCoin
     */
    public static String formatTwentyMinuteCount(int beforeReopenCoin,long lastTime){
        int surplusValue = 0;
        //最新时间减去上次启动的时间（分钟）
        long surplusTime = (System.currentTimeMillis()-lastTime)/1000/60;
        int updateInterval = 20;
        // Integer division drops partial intervals; for example, 47 minutes gives 2 at 20-minute
        // steps and 4 at 10-minute steps. A lastTime far enough in the future gives a negative
        // addition.
        surplusValue = (int)(surplusTime/updateInterval);

        int curCreditCoin = beforeReopenCoin + surplusValue;
        return String.valueOf(curCreditCoin);
    }

    /**
     * @param beforeReopenCoin 再启动之前的积分
     * @return curCreditCoin
     */
    public static String formatTenMinuteCount(int beforeReopenCoin,long lastTime){
        int surplusValue = 0;
        //最新时间减去上次启动的时间（分钟）
        long surplusTime = (System.currentTimeMillis()-lastTime)/1000/60;
        int updateInterval = 10;
        surplusValue = (int)(surplusTime/updateInterval);

        int curCreditCoin = beforeReopenCoin + surplusValue;
        return String.valueOf(curCreditCoin);
    }


}
