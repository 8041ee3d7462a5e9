/*
 * Holder for a material's common data: platform name, image and notice text, material images,
 * release time, an association value, and the linked activity and product. It has setters only, so
 * its values can be filled in but not read back through methods.
 */
package shared.platform.logic.content.material.common.model;

import com.pellalix.viewmodel.business.api.content.model.MaterialActivityModel;
import com.pellalix.viewmodel.business.api.content.model.MaterialProductModel;

import java.util.List;

public class MaterialCommonModel {
    private String platformName;
    private String noticeDesc;
    private String platformImage;
    private List<String> materialImages;
    private String releaseTime;
    /**
     * Stays 0 until set.
     */
    private int associat;
    /**
     * activityInfo and productInfo stay null until set.
     */
    private MaterialActivityModel activityInfo;
    private MaterialProductModel productInfo;

    public void setPlatformName(String platformName) { this.platformName = platformName; }
    public void setNoticeDesc(String noticeDesc) { this.noticeDesc = noticeDesc; }
    public void setPlatformImage(String platformImage) { this.platformImage = platformImage; }
    public void setMaterialImages(List<String> materialImages) { this.materialImages = materialImages; }
    public void setReleaseTime(String releaseTime) { this.releaseTime = releaseTime; }
    public void setAssociat(int associat) { this.associat = associat; }
    public void setActivityInfo(MaterialActivityModel activityInfo) { this.activityInfo = activityInfo; }
    public void setProductInfo(MaterialProductModel productInfo) { this.productInfo = productInfo; }
}
