/*
 * Grade levels, with NONE for an unknown grade and the rest in order, so ONE.ordinal() is 1
 * through SIX.ordinal() being 6. A static lookup turns the stored Chinese grade label into a
 * value.
 */
package privanor.Bean;

/**
 * 功能：年级枚举
 */

public enum Grade {
    NONE, ONE, TWO, THREE, FOUR, FIVE, SIX;

    public static Grade getGrade(String grade) {
        Grade mgrade;
        if(grade == null)
            mgrade = NONE;
        else {
            // Needs an exact label match: "三年级" gives THREE, while a label with extra spaces or
            // any other text falls to NONE.
            switch (grade) {
                case "一年级":
                    mgrade = ONE;
                    break;
                case "二年级":
                    mgrade = TWO;
                    break;
                case "三年级":
                    mgrade = THREE;
                    break;
                case "四年级":
                    mgrade = FOUR;
                    break;
                case "五年级":
                    mgrade = FIVE;
                    break;
                case "六年级":
                    mgrade = SIX;
                    break;
                default:
                    mgrade = NONE;
                    break;
            }
        }
        return mgrade;
    }
}
