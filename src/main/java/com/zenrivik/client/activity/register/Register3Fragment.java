/*
 * Third registration step, where the user picks a province and school, a major, a degree and an
 * enrollment year, then sends them as a user update. Pickers are PickerDialogFragment instances
 * built on first use. Their callbacks write both the displayed text and a SchoolInfo record, and
 * the record's completeness enables the next button. Provinces come from the hosting activity or
 * from PublicInterface. A picked province posts GetSchoolsEvent on the bus, and the
 * GetSchoolsDoneEvent reply opens the school picker. A picked school resets the major and loads
 * departments into the shared majors list. Confirming the dialog posts UserUpdateEvent, and
 * UserUpdateDoneEvent either advances through the listener or re-enables the button.
 */
package com.zenrivik.client.activity.register;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.IdStringPair;
import com.zenrivik.client.model.IdStringPairInterface;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.user.Department;
import com.zenrivik.client.model.user.Province;
import com.zenrivik.client.model.user.School;
import com.zenrivik.client.net.event.register.GetMajorsDoneEvent;
import com.zenrivik.client.net.event.register.GetSchoolsDoneEvent;
import com.zenrivik.client.net.event.register.GetSchoolsEvent;
import com.zenrivik.client.net.event.user.UserUpdateDoneEvent;
import com.zenrivik.client.net.event.user.UserUpdateEvent;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.net.utils.ValidableArrayList;
import com.zenrivik.client.sdk.net.PublicInterface;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class Register3Fragment extends BaseFragment implements ISimpleDialogListener {

    /**
     * Bundle key under which newInstance stores the School argument.
     */
    public static final String ARG_SCHOOL = "school";
    /**
     * Inclusive bounds of the offered enrollment years: onCreate builds 12 entries, 2004 through
     * 2015, and restoreUserInfo ignores a stored year outside them.
     */
    private static final int MIN_ENROLL_YEAR = 2004;
    private static final int MAX_ENROLL_YEAR = 2015;

    /**
     * Target request code of the confirmation dialog; onPositiveButtonClicked(int) acts only on this
     * value.
     */
    public static final int REQUEST_UPLOAD_INFO = 1001;


    /**
     * Each picker is created on first use and then reused. majorDialog is also dropped when a
     * school is picked, so it is rebuilt over the new majors, and schoolDialog is rebuilt on every
     * schools reply.
     */
    private PickerDialogFragment provinceDialog;
    private PickerDialogFragment schoolDialog;
    private PickerDialogFragment degreeDialog;
    private PickerDialogFragment majorDialog;
    private PickerDialogFragment enrollYearDialog;

    /**
     * School shown in the school field, filled from the current user or from the school picker;
     * its id is what gets sent on confirmation.
     */
    School school;
    SchoolInfo schoolInfo;
    private RegisterControlListener listener;
    private Resources resources;
    /**
     * Province choices, taken from the hosting activity in onAttach and fetched from the network
     * in pickSchool when empty.
     */
    List<IdStringPairInterface> provinces;
    private List<IdStringPairInterface> degrees;
    private List<IdStringPairInterface> enrollYears;

    private List<Department> departments;


    /**
     * Filled by the Dagger adapter; mAuthStr is passed as the first argument of every
     * PublicInterface request made here.
     */
    @Inject
    PublicInterface mPublicInterface;
    @Inject
    @Named("basicAuth")
    String mAuthStr;

    /**
     * Bound by the view injector in onCreateView, and each click calls the matching pick method or
     * onNextStepClicked.
     */
    @InjectView(R.id.btn_next)
    TextView mBtnNext;
    @InjectView(R.id.tv_school)
    TextView mTvSchool;
    @InjectView(R.id.tv_major)
    TextView mTvMajor;
    @InjectView(R.id.tv_degree)
    TextView mTvDegree;
    @InjectView(R.id.tv_enroll_time)
    TextView mTvEnrollTime;


    /**
     * Last picked province; its display string is what GetSchoolsEvent carries.
     */
    IdStringPairInterface province;

    IdStringPairInterface selectedSchool;
    IdStringPairInterface selectedDegree;
    IdStringPairInterface selectedEnrollYear;
    IdStringPairInterface selectedMajor;
    /**
     * Guarded by its own lock. The department callback, the GetMajorsDoneEvent handler and the
     * school picker clear and refill it, and pickMajor reads it. Being final keeps the lock object
     * the same throughout.
     */
    final List<IdStringPairInterface> majors = new ArrayList<>();
    List<IdStringPairInterface> schools = new ArrayList<>();
    /**
     * provinceIndex holds the latest province pick. The -1 starting values mean no preselected
     * item, and each index is passed to its picker only when that picker is constructed.
     */
    int provinceIndex;
    int selectedProvinceIndex = -1;
    int schoolIndex = -1;
    int majorIndex = -1;
    int degreeIndex = -1;
    int enrollYearIndex = -1;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment Register3Fragment.
     */
    public static Register3Fragment newInstance(School school) {
        // The School goes into the arguments as a Serializable under ARG_SCHOOL.
        Register3Fragment fragment = new Register3Fragment();
        Bundle args = new Bundle();

        args.putSerializable(ARG_SCHOOL, school);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause so the analytics agent times this page under the
        // fragment's name.
        MobclickAgent.onPageStart("Register3Fragment");
    }

    /**
     * Prefills the fields and SchoolInfo from the logged-in user, if there is one, then recomputes
     * the next button. It must run after view binding and onCreate, because it writes to the text
     * views and indexes into degrees. Restored items leave the picker indexes at -1, so pickers
     * open without a preselection.
     */
    private void restoreUserInfo() {
        User user = ZenriVikApp.getInstance().getCurrentUser();
        if (user != null) {
            // Keeps schoolInfo non-null before it is written below.
            if (schoolInfo == null) {
                schoolInfo = new SchoolInfo();
            }
            // The school is restored only when both the school and province objects are present.
            if (user.getSchoolObj() != null && user.getProvinceObj() != null) {
                mTvSchool.setText(user.getSchoolObj().getName());
                if (school == null) {
                    school = new School();

                }
                school.setId(user.getSchoolObj().getId());
                school.setName(user.getSchoolObj().getName());
                // The province id goes into both School and SchoolInfo, since a later school pick
                // copies it from SchoolInfo.provinceId.
                school.setProvinceId(user.getProvinceObj().getProvinceId());
                schoolInfo.setProvinceId(user.getProvinceObj().getProvinceId());
            }
            if (user.getDepartmentObj() != null && user.getSchoolObj() != null) {
                mTvMajor.setText(user.getDepartmentObj().getName());
                // The restored major is wrapped as an IdStringPair so onPositiveButtonClicked
                // reads its id the same way as a picked one.
                selectedMajor = new IdStringPair(user.getDepartmentObj().getId(), user.getDepartmentObj().getName());
                schoolInfo.setMajorId(selectedMajor.getId());
            }

            if (user.getDegree() != null) {
                // Degree ids are 1-based and the list is 0-based; for example, stored degree 2
                // maps to degrees.get(1), while 0 or 4 is ignored.
                if (user.getDegree() >= 1 && user.getDegree() - 1 < degrees.size()) {
                    selectedDegree = new IdStringPair(user.getDegree(), degrees.get(user.getDegree() - 1).getString());
                    mTvDegree.setText(selectedDegree.getString());
                    schoolInfo.setDegreeId(user.getDegree());
                }
            }
            if (user.getSchool_year() != null) {
                if (user.getSchool_year() >= MIN_ENROLL_YEAR && user.getSchool_year() <= MAX_ENROLL_YEAR) {
                    selectedEnrollYear = new IdStringPair(user.getSchool_year(), String.valueOf(user.getSchool_year()));
                    mTvEnrollTime.setText(selectedEnrollYear.getString());
                    schoolInfo.setEnrollYear(user.getSchool_year());
                }
            }
            updateNextButton();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Register3Fragment");
    }

    public Register3Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        degrees = new ArrayList<>();
        enrollYears = new ArrayList<>();
        resources = ZenriVikApp.getInstance().getResources();
        // Degree ids 1 to 3 equal their list position plus one, which restoreUserInfo relies on.
        degrees.add(new IdStringPair(1, resources.getString(R.string.text_register_degree_0)));
        degrees.add(new IdStringPair(2, resources.getString(R.string.text_register_degree_1)));
        degrees.add(new IdStringPair(3, resources.getString(R.string.text_register_degree_2)));
        // Each enrollment year uses the year itself as its id, so SchoolInfo.enrollYear becomes
        // greater than 0 once a year is chosen.
        for (int i = MIN_ENROLL_YEAR; i <= MAX_ENROLL_YEAR; i++) {
            enrollYears.add(new IdStringPair(i, String.valueOf(i)));
        }

        initSchoolInfo();
    }

    /**
     * Starts SchoolInfo with every selection unset (-1, or year 0), so isComplete stays false
     * until a pick or restoreUserInfo fills in values.
     */
    private void initSchoolInfo() {
        schoolInfo = new SchoolInfo();

        if (getArguments() != null) {
        }
    }

    /**
     * A null school clears the text field.
     */
    private void showSchoolName() {
        if (school != null) {
            mTvSchool.setText(school.getName());
        } else {
            mTvSchool.setText(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before showSchoolName and restoreUserInfo write to them.
        View view = inflater.inflate(R.layout.register3_fragment, container, false);
        ButterKnife.inject(this, view);
        showSchoolName();
        restoreUserInfo();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement RegisterControlListener fails here with a
        // ClassCastException naming the activity. A non-empty province list from the host lets
        // pickSchool skip the network request.
        try {
            listener = (RegisterControlListener) activity;
            provinces = listener.getSchoolList();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement RegisterControlListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment holds no reference to the activity after detaching.
        listener = null;
    }

    @OnClick(R.id.tv_school)
    void pickSchool() {
        // A missing or empty province list triggers a fetch. provinces is replaced by a new list
        // first, so the callback appends into it and later clicks reuse the result.
        if (provinces != null && provinces.size() > 0) {
            showProvincePicker();
        } else {
            provinces = new ArrayList<>();
            showLoading(true);
            // Valid data is appended to the field provinces, not to the parameter named
            // provinces1, before the loading indicator is hidden and the picker opens.
            mPublicInterface.getProvinceList(mAuthStr, new BaseCallback<ValidableArrayList<Province>>(null) {
                @Override
                public void handleValidData(ValidableArrayList<Province> provinces1) {
                    provinces.addAll(provinces1);
                    showLoading(false);
                    showProvincePicker();
                }
            });
        }
    }

    /**
     * A province pick stores its index, sets the province id in SchoolInfo and posts
     * GetSchoolsEvent with the province's display string. The school picker opens later from
     * onEvent(GetSchoolsDoneEvent).
     */
    final void showProvincePicker() {
        if (provinceDialog == null) {
            provinceDialog = new PickerDialogFragment(provinces, new PickerDialogFragment.OnPickListener() {
                @Override
                public void onPick(int index, IdStringPairInterface item) {
                    selectedProvinceIndex = index;
                    province = item;
                    provinceIndex = index;
                    schoolInfo.setProvinceId(item.getId());
                    mBus.post(new GetSchoolsEvent(province.getString()));
                }
            }, selectedProvinceIndex);
            provinceDialog.setTitle(mResources.getString(R.string.text_register_title_choose_province));
        }
        provinceDialog.show(getFragmentManager(), null);
    }

    @OnClick(R.id.tv_major)
    void pickMajor() {
        // Locks majors because the department callback and event handler replace its contents.
        // While the list is empty, a failure toast is shown instead of a picker.
        synchronized (majors) {
            if (majors.size() == 0) {

                Toast.makeText(getActivity(), resources.getString(R.string.warn_get_data_fail), Toast.LENGTH_SHORT).show();
            } else {
                if (majorDialog == null) {
                    // A major pick stores the index and item, shows the name, records the id in
                    // SchoolInfo and recomputes the next button.
                    majorDialog = new PickerDialogFragment(majors, new PickerDialogFragment.OnPickListener() {
                        @Override
                        public void onPick(int index, IdStringPairInterface item) {
                            majorIndex = index;
                            selectedMajor = item;
                            mTvMajor.setText(item.getString());
                            schoolInfo.setMajorId(item.getId());
                            updateNextButton();
                        }
                    }, majorIndex);
                    majorDialog.setTitle(mResources.getString(R.string.text_register_title_choose_major));
                }
                majorDialog.show(getFragmentManager(), null);
            }
        }
    }

    @OnClick(R.id.tv_degree)
    void pickDegree() {
        // Picks from the fixed three-entry degree list built in onCreate; the item id, 1 to 3, is
        // what gets stored and later sent.
        if (degreeDialog == null) {
            degreeDialog = new PickerDialogFragment(degrees, new PickerDialogFragment.OnPickListener() {
                @Override
                public void onPick(int index, IdStringPairInterface item) {
                    degreeIndex = index;
                    selectedDegree = item;
                    mTvDegree.setText(item.getString());
                    schoolInfo.setDegreeId(item.getId());
                    updateNextButton();

                }
            }, degreeIndex);
            degreeDialog.setTitle(mResources.getString(R.string.text_register_title_choose_degree));
        }
        degreeDialog.show(getFragmentManager(), null);

    }

    @OnClick(R.id.tv_enroll_time)
    void pickEnrollTime() {
        // The picked year is stored as its own id in SchoolInfo.enrollYear.
        if (enrollYearDialog == null) {
            enrollYearDialog = new PickerDialogFragment(enrollYears, new PickerDialogFragment.OnPickListener() {
                @Override
                public void onPick(int index, IdStringPairInterface item) {
                    selectedEnrollYear = item;
                    enrollYearIndex = index;
                    mTvEnrollTime.setText(item.getString());
                    schoolInfo.setEnrollYear(item.getId());
                    updateNextButton();
                }
            }, enrollYearIndex);
            enrollYearDialog.setTitle(mResources.getString(R.string.text_register_title_choose_enroll_time));
        }
        enrollYearDialog.show(getFragmentManager(), null);
    }

    @OnClick(R.id.btn_next)
    void onNextStepClicked() {
        SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager())
                .setMessage(R.string.dialog_register_upload_tip2)
                .setPositiveButtonText(R.string.dlg_btn_yes)
                .setNegativeButtonText(R.string.dlg_btn_no)
                .setTargetFragment(this, REQUEST_UPLOAD_INFO)
                .show();

    }


    /**
     * Enabled exactly when SchoolInfo has a major, degree and enrollment year; province and school
     * are not part of the check.
     */
    final void updateNextButton() {

        mBtnNext.setEnabled(schoolInfo.isComplete());
    }

    /**
     * Replaces the contents of majors under the same lock that pickMajor uses.
     */
    public void onEvent(GetMajorsDoneEvent event) {
        synchronized (majors) {
            majors.clear();
            majors.addAll(event.getDepartments());
        }
    }

    public void onEvent(UserUpdateDoneEvent event) {
        // On failure the button is re-enabled so the user can retry; onPositiveButtonClicked(int)
        // disables it while the update runs.
        if (event.isSuccess) {
            // On success the host activity is asked to show the fourth step.
            listener.showRegister4();
        } else {
            mBtnNext.setEnabled(true);
            Toast.makeText(getActivity(), resources.getString(R.string.warn_update_user_info_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A failed school lookup is ignored and leaves the current list. On success the list is
     * replaced and a new school picker opens.
     */
    public void onEvent(GetSchoolsDoneEvent event) {
        if (!event.isSuccess) {
            return;
        }
        schools.clear();
        schools.addAll(event.getSchoolList());
        showSchoolPicker();
    }

    /**
     * A new dialog is built on each call so it shows the freshly loaded schools, with schoolIndex
     * as its initial selection.
     */
    private void showSchoolPicker() {
        if (schools != null) {

            schoolDialog = new PickerDialogFragment(schools, new PickerDialogFragment.OnPickListener() {
                @Override
                public void onPick(int index, IdStringPairInterface item) {
                    schoolIndex = index;
                    selectedSchool = item;
                    // Records in selectedProvinceIndex the province that produced this school.
                    selectedProvinceIndex = provinceIndex;
                    if (school == null) {
                        school = new School();
                    }
                    school.setName(selectedSchool.getString());
                    school.setId(selectedSchool.getId());
                    school.setProvinceId(schoolInfo.provinceId);
                    mTvSchool.setText(school.getName());
                    // A new school invalidates the major: index, selection, dialog and list are
                    // reset and majorId goes back to -1. The next button stays disabled until a
                    // major from the new school is picked.
                    majorIndex = -1;
                    selectedMajor = null;
                    majorDialog = null;
                    synchronized (majors) {
                        majors.clear();
                    }
                    mTvMajor.setText(null);
                    schoolInfo.setMajorId(-1);
                    updateNextButton();
                    // Picking a school loads its departments, with the loading indicator on until
                    // they arrive.
                    showLoading(true);
                    // The departments of the chosen school id replace majors under the lock that
                    // pickMajor reads with.
                    mPublicInterface.getDepartmentList(mAuthStr, school.getId(), new BaseCallback<ValidableArrayList<Department>>(null) {

                        @Override
                        public void handleValidData(ValidableArrayList<Department> data) {
                            synchronized (majors) {
                                majors.clear();
                                majors.addAll(data);
                            }
                            showLoading(false);

                        }
                    });
                }
            }, schoolIndex);
            schoolDialog.setTitle(mResources.getString(R.string.text_register_title_choose_school));
            schoolDialog.show(getFragmentManager(), "cityDialog");
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {

        switch (requestCode) {
            case REQUEST_UPLOAD_INFO:
                User user = new User();
                user.setSchool_id(school.getId());
                user.setDepartment_id(selectedMajor.getId());
                user.setDegree(selectedDegree.getId());
                user.setSchool_year(selectedEnrollYear.getId());
                mBus.post(new UserUpdateEvent(user));
                mBtnNext.setEnabled(false);
                break;
        }
    }

    /**
     * Declining the confirmation leaves all selections and the button as they are.
     */
    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    /**
     * Selection state that decides whether the next button is enabled.
     */
    class SchoolInfo {
        /**
         * -1 marks an unset id and 0 an unset year. provinceId is package-visible because the
         * school picker reads the field directly.
         */
        int provinceId = -1;
        private int majorId = -1;
        private int degreeId = -1;
        private int enrollYear = 0;

        private SchoolInfo() {
        }

        public int getMajorId() {
            return majorId;
        }

        public void setMajorId(int majorId) {
            this.majorId = majorId;
        }

        public int getDegreeId() {
            return degreeId;
        }

        public void setDegreeId(int degreeId) {
            this.degreeId = degreeId;
        }

        public int getEnrollYear() {
            return enrollYear;
        }

        public void setEnrollYear(int enrollYear) {
            this.enrollYear = enrollYear;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        /**
         * Example: majorId 12, degreeId 2 and enrollYear 2010 give true, and resetting majorId to
         * -1 after a new school pick gives false; provinceId is not checked.
         */
        public boolean isComplete() {
            return majorId != -1 && degreeId != -1 && enrollYear > 0;
        }
    }


}
