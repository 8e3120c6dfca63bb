/*
 * Image size presets, each holding its JSON code plus a scale and an alpha that callers read
 * through getScale and getAlpha.
 */
package msgapp.stagelibrary.Enum;

public enum ImageSize implements IEnum {
    /**
     * None has scale and alpha 0; among the other presets, only Small has an alpha below 1, at
     * 0.6.
     */
    None(0, 0, 0),//无
    Small(1, 1.2F, 0.6F),//小
    Large(2, 1.7f, 1f),//大
    Normal(3, 1.3f, 1f),//正常

    ;


    int type;
    float scale;
    float alpha;

    ImageSize(int type, float scale, float alpha) {
        this.type = type;
        this.scale = scale;
        this.alpha = alpha;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns null for codes outside 0 to 3.
     */
    public static ImageSize valueOf(int type) {
        ImageSize imageSize = null;
        switch (type) {
            case 0:
                imageSize = None;
                break;
            case 1:
                imageSize = Small;
                break;
            case 2:
                imageSize = Large;
                break;
            case 3:
                imageSize = Normal;

                break;
        }


        return imageSize;
    }

    public float getScale() {
        return scale;
    }

    public float getAlpha() {
        return alpha;
    }

    @Override
    public String toString() {
        return "type:" + type;
    }
}
