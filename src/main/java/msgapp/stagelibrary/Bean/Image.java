/*
 * Holds one image record: chapter, scene, id, name, number, relative path and a cache key.
 * Script.getImage returns the first Image whose CacheKey equals a step's "chapter-scene-role"
 * string. Script.getResourceList turns each non-null ImagePath into a ".png" URL.
 */
package msgapp.stagelibrary.Bean;

public class Image {
	/**
	 * Script.getImage calls equals on this value, so it must be non-null for the search to get
	 * past this entry. For example, "C1-S2-Hero" matches a step in chapter C1, scene S2, role
	 * Hero.
	 */
	private String CacheKey;
	private String ChapterName;
	private int ImageId;
	private String ImageName;
	private String ImageNo;
	private String ImagePath;
	private String SceneName;

	public String getCacheKey() {
		return CacheKey;
	}

	public void setCacheKey(String cacheKey) {
		CacheKey = cacheKey;
	}

	public String getChapterName() {
		return ChapterName;
	}

	public void setChapterName(String chapterName) {
		ChapterName = chapterName;
	}

	public int getImageId() {
		return ImageId;
	}

	public void setImageId(int imageId) {
		ImageId = imageId;
	}

	public String getImageName() {
		return ImageName;
	}

	public void setImageName(String imageName) {
		ImageName = imageName;
	}

	public String getImageNo() {
		return ImageNo;
	}

	public void setImageNo(String imageNo) {
		ImageNo = imageNo;
	}

	public String getImagePath() {
		return ImagePath;
	}

	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}

	public String getSceneName() {
		return SceneName;
	}

	public void setSceneName(String sceneName) {
		SceneName = sceneName;
	}


}
