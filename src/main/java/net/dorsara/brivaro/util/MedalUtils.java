/*
 * Maps a plan's tier and level to a medal drawable, and answers a few rank checks on the same two
 * numbers. Every method is static and reads the plan only through getTier and getLevel.
 */
package net.dorsara.brivaro.util;

import android.text.TextUtils;

import net.dorsara.brivaro.R;

import unnamed.Plan;

public class MedalUtils {

    // Returns a drawable resource id
    public static int getMedalDrawable(Plan plan) {
        int tier = plan.getTier();
        int level = plan.getLevel();
        // Cases fall through: an unmatched tier 2 level is tried against tier 3's levels, then
        // tier 4's, and ends at the tier 2 level 1 medal. For example, tier 2 level 5 checks 1, 2
        // and 3, then 1 and 2, then 1, and returns medal_tier2_level1.
        switch (tier) {
            case 2:
                if (level == 1) {
                    return R.drawable.medal_tier2_level1;
                } else if (level == 2) {
                    return R.drawable.medal_tier2_level2;
                } else if (level == 3) {
                    return R.drawable.medal_tier2_level3;
                }
                // Else, the same as with Tier 3
            case 3:
                if (level == 1) {
                    return R.drawable.medal_tier3_level1;
                } else if (level == 2){
                    return R.drawable.medal_tier3_level2;
                }
                // Else, the same as with Tier 4
            case 4:
                if (level == 1) {
                    return R.drawable.medal_tier4_level1;
                }
                return R.drawable.medal_tier2_level1;
            // Any tier other than 2, 3 or 4 gets the same fallback medal as an unmatched level.
            default:
                return R.drawable.medal_tier2_level1;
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

    /**
     * Packs tier and level into one number, tier times ten plus level, and compares it with 22.
     * For example, tier 2 level 3 gives 23 (true), tier 2 level 2 gives 22 (false) and tier 3
     * level 1 gives 31 (true).
     */
    public static boolean isHighRank(Plan plan) {
        return (plan.getTier() * 10 + plan.getLevel()) > 22;
    }

    /**
     * True for a null or empty name, or for one containing silver or bronze in any letter case,
     * because the name is lowercased before matching.
     */
    public static boolean isUnrankedName(String planName) {
        return TextUtils.isEmpty(planName) ||
                planName.toLowerCase().contains("silver") ||
                planName.toLowerCase().contains("bronze");
    }

}
