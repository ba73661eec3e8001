package com.hd.oceanwallpaper.ocean.waves.images;

public class scotland {
    long dailyShowCap;
    long dailyClickCap;
    long startAfter;
    long interval;
    long maxPerInterval;
    long timeout;
    String networkName;
    String adUnitId;

    /**
     * Parses a comma list of dailyShowCap, dailyClickCap, startAfter, interval, maxPerInterval, timeout,
     * networkName and adUnitId. Fields past the eighth are ignored. Every space is removed,
     * including spaces inside values. With fewer than eight fields, or a failed check, every field
     * is zeroed or emptied.
     */
    public scotland(String dataString){
        String[] data = dataString.split(",");
        if(data.length>7){
            // The first six fields are checked as numbers.
            if(isNumeric(data[0].replace(" ", "")) && isNumeric(data[1].replace(" ", "")) && isNumeric(data[2].replace(" ", "")) && isNumeric(data[3].replace(" ", "")) && isNumeric(data[4].replace(" ", "")) && isNumeric(data[5].replace(" ", ""))){
                dailyShowCap = Long.parseLong(data[0].replace(" ", ""));
                dailyClickCap = Long.parseLong(data[1].replace(" ", ""));
                startAfter = Long.parseLong(data[2].replace(" ", ""));
                interval = Long.parseLong(data[3].replace(" ", ""));
                maxPerInterval = Long.parseLong(data[4].replace(" ", ""));
                // Parsed input is clamped to at least 1. The fallback branches leave
                // maxPerInterval at 0.
                if(maxPerInterval<1) maxPerInterval = 1;
                timeout = Long.parseLong(data[5].replace(" ", ""));
                // Lowercased here, as setNetwork() does with its argument.
                networkName = data[6].replace(" ", "").toLowerCase();
                adUnitId = data[7].replace(" ", "");
            }else{
                dailyShowCap = 0;
                dailyClickCap = 0;
                startAfter = 0;
                interval = 0;
                maxPerInterval = 0;
                timeout = 0;
                networkName = "";
                adUnitId = "";
            }
        }else{
            dailyShowCap = 0;
            dailyClickCap = 0;
            startAfter = 0;
            interval = 0;
            maxPerInterval = 0;
            timeout = 0;
            networkName = "";
            adUnitId = "";
        }
    }

    /**
     * True only for text that Long.parseLong accepts. An empty string, a sign alone, a decimal
     * point, or a value beyond the long range all give false. A null argument returns false as
     * well.
     */
    public boolean isNumeric( String str) {
        try {
            Long.parseLong(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
