package net.dorsara.brivaro.util;

import android.text.TextUtils;

import unnamed.Plan;

public class MedalUtils {

    // Returns a drawable resource id
    public static int getMedalDrawable(Plan plan) {
        int tier = plan.getTier();
        int level = plan.getLevel();
        // Cases fall through on unmatched levels. For example, tier 2 level 4 checks the tier 3
        // levels, then the tier 4 levels, and ends at the last return there.
        switch (tier) {
            case 2:
                if (level == 1) {
                    return 2131231455;
                } else if (level == 2) {
                    return 2131231454;
                } else if (level == 3) {
                    return 2131231456;
                }
                // Else, the same as with Tier 3
            case 3:
                if (level == 1) {
                    return 2131231451;
                } else if (level == 2){
                    return 2131231452;
                }
                // Else, the same as with Tier 4
            case 4:
                if (level == 1) {
                    return 2131231453;
                }
                return 2131231455;
            default:
                return 2131231455;
        }
    }

    public static boolean isTierThree(Plan plan) {
        return plan.getTier() == 3 && plan.getLevel() == 3;
    }

    public static boolean isTierTwoFirst(Plan plan) {
        return plan.getTier() == 2 && plan.getLevel() == 1;
    }

    public static boolean isTierTwoThird(Plan plan) {
        return plan.getTier() == 2 && plan.getLevel() == 3;
    }

    public static boolean isHighRank(Plan plan) {
        // Tier and level become one number. For example, tier 2 level 3 gives 23, which is high,
        // and tier 2 level 2 gives 22, which is not.
        return (plan.getTier() * 10 + plan.getLevel()) > 22;
    }

    /**
     * A null or empty name counts as unranked. The match is a case-insensitive substring test.
     */
    public static boolean isUnrankedName(String planName) {
        return TextUtils.isEmpty(planName) ||
                planName.toLowerCase().contains("silver") ||
                planName.toLowerCase().contains("bronze");
    }

}
