package com.zenrivik.client.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.model.user.City;
import com.zenrivik.client.model.user.Department;
import com.zenrivik.client.model.user.Province;
import com.zenrivik.client.model.user.School;
import com.zenrivik.client.model.user.UserTagRelations;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * User, both as parsed from the API and as the entity of table "USER" (key: uid). Nested arrays
 * and objects of the JSON (tags, school, latest_status, ...) are kept as JSON strings, as
 * UserTypeAdapterFactory converts them; the get...Obj and get...List helpers parse them on demand.
 */
public class User implements ValidInterface, Serializable {

    /** Primary key: the user id shown as "Young ID". */
    @Expose
    private Long uid;
    @Expose
    private Long id;
    @Expose
    private String name;
    @Expose
    private String username;
    @Expose
    private String avatar_url;
    /** 1 is male, 2 is female. */
    @Expose
    private Integer gender;
    @Expose
    private Date birthday;
    @Expose
    private String description;
    @Expose
    private Integer province_id;
    @Expose
    private Integer city_id;
    @Expose
    private Integer school_id;
    @Expose
    private Integer department_id;
    @Expose
    private Integer school_year;
    @Expose
    private Integer degree;
    /** Approval state, one of the Account constants. */
    @Expose
    private Integer approved;
    @Expose
    private String authenticate_image;
    @Expose
    private Boolean following;
    @Expose
    private Boolean follow_me;
    @Expose
    private Boolean blocking;
    @Expose
    private Boolean block_me;
    @Expose
    private Integer followers_count;
    @Expose
    private Integer friends_count;
    @Expose
    private Integer statuses_count;
    @Expose
    private Float distance;
    /** JSON array of image URLs (see UserTypeAdapterFactory, which keeps arrays and objects as strings). */
    @Expose
    private String feature_imgs;
    /** JSON array of {@link Tag}. */
    @Expose
    private String tags;
    /** JSON array of {@link UserTagRelations}. */
    @Expose
    private String user_tag_relations;
    /** JSON object of {@link Province}. */
    @Expose
    private String province;
    /** JSON object of {@link City}. */
    @Expose
    private String city;
    /** JSON object of {@link School}. */
    @Expose
    private String school;
    /** JSON object of {@link Department}. */
    @Expose
    private String department;
    /** JSON object of the latest status, read as a {@link Feed}. */
    @Expose
    private String latest_status;

    public User() {
    }

    public User(Long uid, Long id, String name, String username, String avatar_url, Integer gender, Date birthday, String description, Integer province_id, Integer city_id, Integer school_id, Integer department_id, Integer school_year, Integer degree, Integer approved, String authenticate_image, Boolean following, Boolean follow_me, Boolean blocking, Boolean block_me, Integer followers_count, Integer friends_count, Integer statuses_count, Float distance, String feature_imgs, String tags, String user_tag_relations, String province, String city, String school, String department, String latest_status) {
        this.uid = uid;
        this.id = id;
        this.name = name;
        this.username = username;
        this.avatar_url = avatar_url;
        this.gender = gender;
        this.birthday = birthday;
        this.description = description;
        this.province_id = province_id;
        this.city_id = city_id;
        this.school_id = school_id;
        this.department_id = department_id;
        this.school_year = school_year;
        this.degree = degree;
        this.approved = approved;
        this.authenticate_image = authenticate_image;
        this.following = following;
        this.follow_me = follow_me;
        this.blocking = blocking;
        this.block_me = block_me;
        this.followers_count = followers_count;
        this.friends_count = friends_count;
        this.statuses_count = statuses_count;
        this.distance = distance;
        this.feature_imgs = feature_imgs;
        this.tags = tags;
        this.user_tag_relations = user_tag_relations;
        this.province = province;
        this.city = city;
        this.school = school;
        this.department = department;
        this.latest_status = latest_status;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getProvince_id() {
        return province_id;
    }

    public void setProvince_id(Integer province_id) {
        this.province_id = province_id;
    }

    public Integer getCity_id() {
        return city_id;
    }

    public void setCity_id(Integer city_id) {
        this.city_id = city_id;
    }

    public Integer getSchool_id() {
        return school_id;
    }

    public void setSchool_id(Integer school_id) {
        this.school_id = school_id;
    }

    public Integer getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(Integer department_id) {
        this.department_id = department_id;
    }

    public Integer getSchool_year() {
        return school_year;
    }

    public void setSchool_year(Integer school_year) {
        this.school_year = school_year;
    }

    public Integer getDegree() {
        return degree;
    }

    public void setDegree(Integer degree) {
        this.degree = degree;
    }

    public Integer getApproved() {
        return approved;
    }

    public void setApproved(Integer approved) {
        this.approved = approved;
    }

    public String getAuthenticate_image() {
        return authenticate_image;
    }

    public void setAuthenticate_image(String authenticate_image) {
        this.authenticate_image = authenticate_image;
    }

    public Boolean getFollowing() {
        return following;
    }

    public void setFollowing(Boolean following) {
        this.following = following;
    }

    public Boolean getFollow_me() {
        return follow_me;
    }

    public void setFollow_me(Boolean follow_me) {
        this.follow_me = follow_me;
    }

    public Boolean getBlocking() {
        return blocking;
    }

    public void setBlocking(Boolean blocking) {
        this.blocking = blocking;
    }

    public Boolean getBlock_me() {
        return block_me;
    }

    public void setBlock_me(Boolean block_me) {
        this.block_me = block_me;
    }

    public Integer getFollowers_count() {
        return followers_count;
    }

    public void setFollowers_count(Integer followers_count) {
        this.followers_count = followers_count;
    }

    public Integer getFriends_count() {
        return friends_count;
    }

    public void setFriends_count(Integer friends_count) {
        this.friends_count = friends_count;
    }

    public Integer getStatuses_count() {
        return statuses_count;
    }

    public void setStatuses_count(Integer statuses_count) {
        this.statuses_count = statuses_count;
    }

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public String getFeature_imgs() {
        return feature_imgs;
    }

    public void setFeature_imgs(String feature_imgs) {
        this.feature_imgs = feature_imgs;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getUser_tag_relations() {
        return user_tag_relations;
    }

    public void setUser_tag_relations(String user_tag_relations) {
        this.user_tag_relations = user_tag_relations;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getLatest_status() {
        return latest_status;
    }

    public void setLatest_status(String latest_status) {
        this.latest_status = latest_status;
    }

    /**
     * Parses one of the JSON string fields; null, empty or malformed JSON gives null.
     */
    private static <T> T parse(String json, Type type) {
        if (json == null || json.length() == 0) {
            return null;
        }
        Gson gson = ZenriVikApp.getInstance().getGson();
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public School getSchoolObj() {
        return parse(school, School.class);
    }

    public Department getDepartmentObj() {
        return parse(department, Department.class);
    }

    public Province getProvinceObj() {
        return parse(province, Province.class);
    }

    public City getCityObj() {
        return parse(city, City.class);
    }

    public Feed getLastStatusObj() {
        return parse(latest_status, Feed.class);
    }

    /**
     * The feature image URLs, or null when there are none.
     */
    public ArrayList<String> getFeatureImageList() {
        return parse(feature_imgs, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * The user's tags, or null when there are none.
     */
    public List<Tag> getTagList() {
        return parse(tags, new TypeToken<ArrayList<Tag>>() {
        }.getType());
    }

    /**
     * The user's status-tag relations; an empty list when there are none.
     */
    public List<UserTagRelations> getUserTagRelationList() {
        List<UserTagRelations> list = parse(user_tag_relations, new TypeToken<ArrayList<UserTagRelations>>() {
        }.getType());
        return list != null ? list : new ArrayList<UserTagRelations>();
    }

    /**
     * Counts as display strings; a missing count shows as "0".
     */
    public String getStatusCountStr() {
        return countStr(statuses_count);
    }

    public String getFriendCountStr() {
        return countStr(friends_count);
    }

    public String getFollowerCountStr() {
        return countStr(followers_count);
    }

    private static String countStr(Integer count) {
        return String.valueOf(count == null ? 0 : count);
    }

    /**
     * Gender 1 is male; any other value, or none, is not.
     */
    public boolean isMale() {
        return gender != null && gender == 1;
    }

    /**
     * A user needs a positive uid.
     */
    @Override
    public boolean isValid() {
        return uid != null && uid > 0;
    }

    @Override
    public String toString() {
        return "User{uid=" + uid + ", id=" + id + ", name=" + name + ", username=" + username
                + ", gender=" + gender + ", approved=" + approved + "}";
    }
}
