/*
 * Builds a profile card with up to six label/value rows of basic user information. All label and
 * value strings are computed once in the constructor and stored in an insertion-ordered map, with
 * a shared "unknown" text for any missing field. Each setup of the inner view copies the map
 * entries, in order, into six pairs of title and value TextViews. A static helper maps the numeric
 * degree code to its display text.
 */
package com.zenrivik.client.activity.userhome.cards;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.User;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 *
 * 显示用户基本信息的Card
 */
public class UserInfoCard extends BaseCard {

    private User user;
    private Context context;
    /**
     * Field initializers run before the constructor body, so this is already set when init() reads
     * it.
     */
    private final Resources resources = ZenriVikApp.getInstance().getResources();

    /**
     * Keys are the row labels and values are the row texts; LinkedHashMap keeps insertion order,
     * which becomes the on-screen row order.
     */
    LinkedHashMap<String,String> infoMap;

    // 显示用户信息行数
    static class ViewHolder {
        /**
         * init() puts six entries, one per row; if two label strings were equal, the later put
         * would replace the value but keep the first position, leaving fewer rows.
         */
        public final static int ROW_COUNT = 6;

        TextView[] titleViews  =new TextView[ROW_COUNT];
        TextView[] valueViews = new TextView[ROW_COUNT];

        ViewHolder(View view) {
            titleViews[0] = (TextView) ButterKnife.findById(view, R.id.tv_title0);
            valueViews[0] = (TextView) ButterKnife.findById(view, R.id.tv_value0);

            titleViews[1]  = (TextView) ButterKnife.findById(view, R.id.tv_title1);
            valueViews[1]  = (TextView) ButterKnife.findById(view, R.id.tv_value1);

            titleViews[2]  = (TextView) ButterKnife.findById(view, R.id.tv_title2);
            valueViews[2]  = (TextView) ButterKnife.findById(view, R.id.tv_value2);

            titleViews[3]  = (TextView) ButterKnife.findById(view, R.id.tv_title3);
            valueViews[3]  = (TextView) ButterKnife.findById(view, R.id.tv_value3);

            titleViews[4]  = (TextView) ButterKnife.findById(view, R.id.tv_title4);
            valueViews[4]  = (TextView) ButterKnife.findById(view, R.id.tv_value4);

            titleViews[5]  = (TextView) ButterKnife.findById(view, R.id.tv_title5);
            valueViews[5]  = (TextView) ButterKnife.findById(view, R.id.tv_value5);
        }
    }

    /**
     * Constructor with the default inner layout
     *  @param context
     * @param user
     */
    public UserInfoCard(Context context, User user) {
         this(context, R.layout.user_home_user_info,user);
    }

    /**
     * Constructor with a custom inner layout
     *  @param context
     * @param innerLayout
     * @param user
     */
    public UserInfoCard(Context context, int innerLayout, User user) {
        super(context, innerLayout);
        this.context = context;
        this.user = user;

        init();
    }

    /**
     * 按显示顺序填充用户信息
     */
    private void init() {
        // Runs once from the constructor, so later changes to the user do not show until a new
        // card is built.
        infoMap  = new LinkedHashMap<>();

        // Uses the yyyy-MM-dd pattern with the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String unknown = resources.getString(R.string.unknown);

        String birthday = user.getBirthday() != null ? format.format(user.getBirthday()) : unknown;
        infoMap.put(resources.getString(R.string.user_home_user_info_birthday), birthday);

        String  home= unknown;
        // Home needs both province and city; if either is missing, the whole value is the unknown
        // text and never a half-filled pair.
        if(user.getProvinceObj() != null && user.getCityObj() != null){
            home = user.getProvinceObj().getName() +"-"+user.getCityObj().getName();
        }
        infoMap.put(resources.getString(R.string.user_home_user_info_home),home);

        String school = user.getSchoolObj() != null ? user.getSchoolObj().getName() : unknown;
        infoMap.put(resources.getString(R.string.user_home_user_info_school), school);

        String department = user.getDepartmentObj()!= null ? user.getDepartmentObj().getName() : unknown;
        infoMap.put(resources.getString(R.string.user_home_user_info_department), department);

        // The non-null Integer is unboxed for getDegreeName; codes outside 1 to 3 give an empty
        // string, not the unknown text.
        String degree = user.getDegree()!= null ? getDegreeName(user.getDegree()) : unknown;
        infoMap.put(resources.getString(R.string.user_home_user_info_degree), degree);

        // Concatenation turns the number into its decimal text, so 2014 becomes "2014".
        String schoolYear = user.getSchool_year()!= null ? "" + user.getSchool_year() : unknown;
        infoMap.put(resources.getString(R.string.user_home_user_info_school_year), schoolYear);

        setShadow(true);
    }

    /**
     * Codes map to resource names shifted down by one: 1 to degree_0, 2 to degree_1 and 3 to
     * degree_2.
     */
    public static String getDegreeName(int degree) {
        Resources resources = ZenriVikApp.getInstance().getResources();
        String degreeName = "";
        switch (degree) {
            case 1:
                degreeName = resources.getString(R.string.text_register_degree_0);
                break;
            case 2:
                degreeName = resources.getString(R.string.text_register_degree_1);
                break;
            case 3:
                degreeName = resources.getString(R.string.text_register_degree_2);
                break;
            default:
                break;
        }
        return degreeName;
    }

    @Override
    public int getCardType() {
        return 5;
    }

    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {
        ViewHolder holder = new ViewHolder(view);

        Object[] infoArrs = infoMap.entrySet().toArray();
        // Takes the smaller of the row count and the entry count. Extra entries are dropped, and
        // rows with no entry keep the layout's text. With six entries, all six rows are filled.
        int max = ViewHolder.ROW_COUNT < infoArrs.length ? ViewHolder.ROW_COUNT :infoArrs.length;

        for(int i = 0; i< max; i++){
            // Elements of the entry-set array are Map.Entry objects, so the cast matches what
            // init() put.
            Map.Entry<String, String> infoEntry = (Map.Entry<String, String>)infoArrs[i];
            holder.titleViews[i].setText(infoEntry.getKey());
            holder.valueViews[i].setText(infoEntry.getValue());
        }

    }
}
