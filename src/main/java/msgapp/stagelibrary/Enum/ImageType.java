/*
 * Image kinds with their JSON codes; RoleHandler takes only ShowImage steps whose image type is
 * Role.
 */
package msgapp.stagelibrary.Enum;

public enum ImageType implements IEnum {


    None(0),//无
    Role(1),//角色图片
    NormalImage(2),//普通图片

    ;


    private int type;

    ImageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Code 2 gives NormalImage, and any code other than 0, 1 or 2 returns null.
     */
    public static ImageType valueOf(int type) {
        ImageType imageType = null;
        switch (type) {
            case 0:
                imageType = None;
                break;
            case 1:
                imageType = Role;
                break;
            case 2:
                imageType = NormalImage;
                break;
        }
        return imageType;
    }

    @Override
    public String toString() {
        return "type:" + type;
    }
}
