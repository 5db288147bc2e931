package com.zenrivik.client.model.topic;

import com.google.common.base.Strings;
import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;

import java.util.Date;

public class BannerDetail implements ValidInterface {

    public static Integer BANNER_IMG = 0;
    public static Integer BANNER_URL = 1;

    @Expose
    private Long id;
    @Expose
    private String name;
    @Expose
    private Integer type;
    @Expose
    private String target;
    @Expose
    private String img_url;
    @Expose
    private Integer active;
    @Expose
    private Date create_at;


    /**
     * If Strings.isNullOrEmpty returns true for target or img_url, the banner is invalid and id and active are
     * not read. id may be 0, and active must equal 1 exactly. A null id or active throws instead
     * of returning false.
     */
    @Override
    public boolean isValid() {
        return !(Strings.isNullOrEmpty(target) || Strings.isNullOrEmpty(img_url)) && (id >= 0 && active.equals(1));
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }

    public String getImg_url() {
        return img_url;
    }

    public Integer getActive() {
        return active;
    }

    public Date getCreate_at() {
        return create_at;
    }
}
