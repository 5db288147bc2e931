/*
 * Second registration step: it gathers name, gender, birthday, home province and city and an
 * avatar into an InfoOfUser, enabling the next button only when isComplete holds. Network work
 * goes through events on mBus: onCreate asks for provinces, picking a province asks for its
 * cities, and replies come back through the onEvent handlers. Submitting either uploads a new
 * avatar first and builds the user update from UploadAvatarDoneEvent, or posts the update straight
 * away with the existing avatar URL. A successful update calls showRegister3 on the host, which
 * must implement RegisterControlListener. Views are bound in onCreateView before initViews and
 * fillFromUser, which prefills from the current user.
 */
package com.zenrivik.client.activity.register;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.common.base.Strings;
import com.soundcloud.android.crop.Crop;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.IdStringPairInterface;
import com.zenrivik.client.model.User;
import com.zenrivik.client.net.event.UploadAvatarDoneEvent;
import com.zenrivik.client.net.event.UploadAvatarEvent;
import com.zenrivik.client.net.event.register.GetCitiesDoneEvent;
import com.zenrivik.client.net.event.register.GetCitiesEvent;
import com.zenrivik.client.net.event.register.GetProvincesDoneEvent;
import com.zenrivik.client.net.event.register.GetProvincesEvent;
import com.zenrivik.client.net.event.user.UserUpdateDoneEvent;
import com.zenrivik.client.net.event.user.UserUpdateEvent;
import com.zenrivik.client.utils.NFileUtils;
import com.zenrivik.client.utils.NetUtils;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.ZenrivikCrop;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.showcaseview.ViewTargetWithOffset;

import eu.inmite.android.lib.dialogs.IListDialogListener;
import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.ListDialogFragment;
import eu.inmite.android.lib.dialogs.ListDialogFragment.SimpleListDialogBuilder;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment.SimpleDialogBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class Register2Fragment extends BaseFragment implements DatePickerDialog.OnDateSetListener,
		IListDialogListener, ISimpleDialogListener {
	/**
	 * Argument key for the name given to newInstance; onCreate copies it into initialName.
	 */
	public static final String ARG_NAME = "name";
	/**
	 * Pattern for the birthday text: four-digit year, then two-digit month and day, dash
	 * separated.
	 */
	public static final String DATE_PATTERN = "yyyy-MM-dd";

	/**
	 * Target request code of the submit confirmation dialog; onPositiveButtonClicked acts only on
	 * this value.
	 */
	public static final int REQUEST_SUBMIT = 1001;
	/**
	 * Request code of the camera intent, matched in onActivityResult.
	 */
	private static final int REQUEST_TAKE_PHOTO = 100;
	@InjectView(R.id.tv_birthday)
	TextView mTvBirthday;
	@InjectView(R.id.tv_home)
	TextView mTvHome;
	@InjectView(R.id.tv_name_tip)
	TextView mTvHomeTip;
	/**
	 * 头像
	 */
	@InjectView(R.id.iv_pick_photo)
	ImageView mIvPickPhoto;
	@InjectView(R.id.tv_photo_illustration)
	TextView mTvPhotoIllustration;
	@InjectView(R.id.rg_sex)
	RadioGroup mRgSex;
	@InjectView(R.id.tv_name)
	EditText mTvName;
	@InjectView(R.id.btn_next)
	TextView mBtnNext;
	/**
	 * Answers collected so far; updateNextButton derives the enabled state of mBtnNext from it
	 * after every change.
	 */
	InfoOfUser userInfo;
	SimpleDateFormat dateFormat;
	DatePickerDialog datePickerDialog;
	/**
	 * Set in initViews to twenty years before today and then reused by onDateSet, which overwrites
	 * year, month and day.
	 */
	Calendar calendar;
	private String initialName;
	private RegisterControlListener controlListener;
	/**
	 * Content URI the camera app writes into; it is saved in onSaveInstanceState and restored in
	 * onCreate so the camera result can still be found after the activity is recreated.
	 */
	private Uri photoUri = null;
	/**
	 * Cleared and refilled in place by the province reply; the list object itself is never
	 * replaced.
	 */
	List<IdStringPairInterface> provinces = new ArrayList<IdStringPairInterface>();
	List<IdStringPairInterface> cities = new ArrayList<IdStringPairInterface>();

	/**
	 * 已选择的省份在列表中的位置
	 */
	int selectedProvinceIndex = -1;
	/**
	 * Index of the province just picked; it only becomes selectedProvinceIndex once a city is
	 * picked, so cancelling the city dialog keeps the previously confirmed preselection.
	 */
	int provinceIndex;
	/**
	 * -1 means no city is preselected; it is reset to -1 each time a new province is picked.
	 */
	int selectedCityIndex = -1;
	IdStringPairInterface selectedProvince;
	IdStringPairInterface selectedCity;

	public Register2Fragment() {
	}

	/**
	 * 创建实例,传入用户名
	 * 
	 * @param name
	 *            用户名
	 * @return A new instance of fragment Register2Fragment.
	 */
	public static Register2Fragment newInstance(String name) {
		Register2Fragment fragment = new Register2Fragment();
		Bundle args = new Bundle();
		args.putString(ARG_NAME, name);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("Register2Fragment");
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("Register2Fragment");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			initialName = getArguments().getString(ARG_NAME);
		}
		if (savedInstanceState != null) {
			photoUri = savedInstanceState.getParcelable("photoUri");
		}

		userInfo = new InfoOfUser();
		// Posted before any view exists; the reply only fills the provinces list and hands it to
		// the host.
		requestProvinces();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("photoUri", photoUri);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private void requestProvinces() {
		mBus.post(new GetProvincesEvent());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.register2_fragment, container,
				false);
		// Binding must come first because initViews and fillFromUser both use the injected fields.
		ButterKnife.inject(this, view);
		initViews();
		// Runs after initViews so the prefilled name, gender and dates overwrite the cleared
		// defaults.
		fillFromUser();
		return view;
	}

	private void initViews() {
		mTvName.setFocusable(true);
		mTvName.setClickable(true);
		mTvName.setText("");
		calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Moves the calendar back twenty years on the same month and day, e.g. year Y becomes
		// Y-20; the dialog opens on that date. A lenient Calendar rolls a February 29 into March
		// in a non-leap year.
		calendar.set(year - 20, calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DATE));
		datePickerDialog = new DatePickerDialog(getActivity(), this, year - 20,
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
		mRgSex.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than rb_male maps to gender 2.
				if (checkedId == R.id.rb_male) {
					userInfo.gender = 1;
				} else {
					userInfo.gender = 2;
				}
				updateNextButton();
			}
		});

		// Points the tutorial overlay at mTvHomeTip, offset by 10 and 30.
		new ShowcaseView.Builder(getActivity(), true)
				.setTarget(new ViewTargetWithOffset(mTvHomeTip, 10, 30))
				.setContentTitle(R.string.showcase_register_tip_title)
				.setContentText(R.string.showcase_register_tip_content)
				.setStyle(R.style.CustomShowcaseTheme)
				.build().setShouldCentreText(true);
				
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement the interface fails here, with a message naming the
			// activity.
			controlListener = (RegisterControlListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement RegisterControlListener");
		}
	}

	@OnClick(R.id.iv_pick_photo)
	void onPickPhotoClicked() {
		SimpleListDialogBuilder builder = ListDialogFragment
				.createBuilder(getActivity(), getFragmentManager())
				.setItems(R.array.dialog_pick_or_shot).setCancelButtonText(R.string.text_cancel);
		// Setting this fragment as target routes the chosen item back to onListItemSelected;
		// request code 1 is not checked there.
		builder.setTargetFragment(this, 1).show();
	}

	@Override
	public void onListItemSelected(String value, int number) {
		// Matches the chosen label against the dialog_select string; every other item takes the
		// camera path.
		if (mResources.getString(R.string.dialog_select).equals(value)) {
			ZenrivikCrop.pickImageFromFragment(this);
		} else {
			// A MediaStore row is inserted first so the camera has a content URI to write to;
			// DATE_ADDED and DATE_MODIFIED are in seconds, DATE_TAKEN in milliseconds.
			ContentValues values = new ContentValues();
			values.put(Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
			values.put(Images.Media.DATE_TAKEN, System.currentTimeMillis());
			values.put(Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
			photoUri = getActivity().getContentResolver().insert(
					Images.Media.EXTERNAL_CONTENT_URI, values);
			Timber.i("menu_take_pic: " + photoUri);
			if (photoUri != null) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				// Starting the intent only when some app can handle it avoids
				// ActivityNotFoundException; otherwise a toast is shown.
				if (Utility.isIntentAvailable(getActivity(), intent)) {
					startActivityForResult(intent, REQUEST_TAKE_PHOTO);
				} else {
					Toast.makeText(getActivity(), getString(R.string.dont_have_camera_app),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getActivity(),
						getString(R.string.cant_insert_album), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	@OnClick(R.id.tv_birthday)
	void onPickBirthday() {
		datePickerDialog.show();

	}

	@OnClick(R.id.btn_next)
	void onSubmitClicked() {

		// Only the name is checked here; the other fields are gated by the button's enabled state.
		if (TextUtils.isEmpty(mTvName.getText())) {
			ToastUtils.show(R.string.text_register_must_name);
			mTvName.requestFocus();
		} else {
			SimpleDialogBuilder builder = SimpleDialogFragment
					.createBuilder(getActivity(), getFragmentManager())
					.setMessage(R.string.dialog_register_upload_tip)
					.setPositiveButtonText(R.string.dlg_btn_yes).setNegativeButtonText(R.string.dlg_btn_no);
			builder.setTargetFragment(this, REQUEST_SUBMIT).show();
		}
	}

	@OnClick(R.id.tv_home)
	void onPickHome() {
		// A missing network only produces a toast; the province dialog still opens.
		if (!NetUtils.isNetworkAvailable(getActivity())) {
			ToastUtils.showNetworkError(getActivity());
		}

		// The province dialog is built once and reused; later opens only refresh its preselected
		// index.
		if (provinceDialog == null) {
			provinceDialog = new PickerDialogFragment(provinces,
					new PickerDialogFragment.OnPickListener() {

						@Override
						public void onPick(int index, IdStringPairInterface item) {
							// The cities request carries the province's display string, not its
							// id; the reply opens the city dialog.
							mBus.post(new GetCitiesEvent(item.getString()));
							selectedCityIndex = -1;
							selectedProvince = item;
							provinceIndex = index;
						}
					}, selectedProvinceIndex);
			provinceDialog.setTitle(mResources
					.getString(R.string.text_register_title_choose_province));
		} else {
			provinceDialog.setSelectedIndex(selectedProvinceIndex);
		}
		provinceDialog.show(getFragmentManager(), "provinceDialog");
	}

	PickerDialogFragment provinceDialog;
	PickerDialogFragment cityDialog;

	void updateNextButton() {
		mBtnNext.setEnabled(userInfo.isComplete());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results skip every branch, but the button state is still refreshed and super is
		// still called.
		if (resultCode == Activity.RESULT_OK) {
			Timber.i("activity result ok");
			// The crop output is always the same cache file, so each crop overwrites the last one;
			// the loads skip Picasso's memory cache so the old bitmap for this URI is not shown.
			Uri outputUri = Uri.fromFile(new File(getActivity().getCacheDir(),
					"cropped"));
			switch (requestCode) {
			case 9162: // 选图返回
				Timber.i("activity result REQUEST_PICK");
				// Expects the result intent to carry the chosen file path under single_path, which
				// is then cropped to a square.
				String path = data.getStringExtra("single_path");
				Uri uri = Uri.fromFile(new File(path));
				Timber.i("uri: " + uri);
				Timber.i("outputUri: " + outputUri);
				Crop.of(uri, outputUri).asSquare()
						.start(ZenriVikApp.getInstance(), this);
				break;
			case REQUEST_TAKE_PHOTO:
				try {
				String realPath = NFileUtils.getPathFromUri(getActivity(), photoUri);
				// Rotation is only logged; the image is displayed as loaded.
				Timber.d("rotation: " + (realPath != null ? Utility.getImageRotation(realPath) : 0));
				ZenriVikApp.getInstance().getPicasso().load(photoUri).skipMemoryCache()
						.resize(150, 150).centerCrop().into(mIvPickPhoto);
				userInfo.avatarUri = photoUri;
				// Clearing avatarUrl makes submit upload the new local image instead of reusing
				// the old URL.
				userInfo.avatarUrl = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 6709: // 裁剪返回
				Timber.i("activity result REQUEST_CROP");
				ZenriVikApp.getInstance().getPicasso().load(outputUri).skipMemoryCache()
						.resize(150, 150).centerCrop().into(mIvPickPhoto);
				userInfo.avatarUri = outputUri;
				userInfo.avatarUrl = null;
				break;
			}

		}
		updateNextButton();
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Builds the user update from the uploaded picture's URL plus the collected fields, then posts
	 * it; a failure shows the event's message or a default text.
	 */
	public void onEventMainThread(UploadAvatarDoneEvent event) {
		if (event.isSuccess) {
			Timber.d("ready to post , url:" + event.getPic().getPic_url());
			User user = new User();
			user.setName(mTvName.getText().toString());
			user.setAvatar_url(event.getPic().getPic_url());
			user.setGender(userInfo.gender);
			user.setBirthday(userInfo.birthday);
			user.setProvince_id(userInfo.provinceId);
			user.setCity_id(userInfo.cityId);
			mBus.post(new UserUpdateEvent(user));
		} else {
			Toast.makeText(
					getActivity(),
					event.getErrMsg() == null ? mResources
							.getString(R.string.warn_upload_avartar_fail) : event
							.getErrMsg(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Success moves the host to step three; failure only shows a toast.
	 */
	public void onEvent(UserUpdateDoneEvent event) {
		if (event.isSuccess) {
			Timber.d("update success! user: %s", event.getUser());
			controlListener.showRegister3();
		} else {
			Toast.makeText(getActivity(),
					"update fail!",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * A failed reply leaves the previous province list untouched.
	 */
	public void onEvent(GetProvincesDoneEvent event) {
		Timber.d("GetProvincesDoneEvent ");
		if (event.isSuccess) {
			provinces.clear();
			provinces.addAll(event.getProvinceList());
			controlListener.setSchoolList(provinces);
		}

	}

	/**
	 * A failed reply shows no city dialog; each success builds a fresh city dialog preselecting
	 * selectedCityIndex.
	 */
	public void onEvent(GetCitiesDoneEvent event) {
		if (!event.isSuccess) {
			return;
		}
		cities.clear();
		cities.addAll(event.getCityList());
		showCityDialog();
	}

	public void showCityDialog() {
		if (cities != null) {
			cityDialog = new PickerDialogFragment(cities,
					new PickerDialogFragment.OnPickListener() {

						@Override
						public void onPick(int index, IdStringPairInterface item) {
							selectedCityIndex = index;
							selectedCity = item;
							// The province index is committed only now, together with the city.
							selectedProvinceIndex = provinceIndex;
							applySelectedRegion();
						}
					}, selectedCityIndex);
			cityDialog.setTitle(mResources
					.getString(R.string.text_register_title_choose_city));
			cityDialog.show(getFragmentManager(), "cityDialog");
		}
	}

	/**
	 * Needs both selectedProvince and selectedCity; it is reached only from a city pick, which
	 * follows a province pick. The label reads province, dash, city.
	 */
	final void applySelectedRegion() {
		userInfo.provinceId = selectedProvince.getId();
		userInfo.cityId = selectedCity.getId();
		mTvHome.setText(selectedProvince.getString() + "-"
				+ selectedCity.getString());
		updateNextButton();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Dropping the host reference after detach; update replies arriving later would find it
		// null.
		controlListener = null;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Created lazily and shared with fillFromUser, whichever runs first.
		if (dateFormat == null) {
			dateFormat = new SimpleDateFormat(DATE_PATTERN);
		}
		// monthOfYear is zero-based, the same convention Calendar.set expects, so it is passed
		// through unchanged.
		calendar.set(year, monthOfYear, dayOfMonth);
		userInfo.birthday = calendar.getTime();
		mTvBirthday.setText(dateFormat.format(userInfo.birthday));
		updateNextButton();
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		switch (requestCode) {
		case REQUEST_SUBMIT:
			// Upload happens when there is no existing URL or a new local image was chosen; e.g. a
			// prefilled user with an avatar URL and no new photo skips the upload, while a camera
			// shot sets avatarUri and forces it.
			if (Strings.isNullOrEmpty(userInfo.avatarUrl) || userInfo.avatarUri != null) {
				mBus.post(new UploadAvatarEvent(userInfo.avatarUri));
			} else {
				User user = new User();
				user.setName(mTvName.getText().toString());
				user.setAvatar_url(userInfo.avatarUrl);
				user.setGender(userInfo.gender);
				user.setBirthday(userInfo.birthday);
				user.setProvince_id(userInfo.provinceId);
				user.setCity_id(userInfo.cityId);
				mBus.post(new UserUpdateEvent(user));

			}
			break;
		}

	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {

	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {

	}

	/**
	 * -1 marks gender, province and city as unset.
	 */
	class InfoOfUser {
		int gender = -1;
		Uri avatarUri;
		String avatarUrl;
		Date birthday;
		int provinceId = -1;
		int cityId = -1;

		private InfoOfUser() {
		}

		/**
		 * Complete means gender, province and city are all 0 or more, a birthday is set, and
		 * either a local avatar or an avatar URL is present; e.g. everything set but gender still
		 * -1 keeps the button disabled.
		 */
		boolean isComplete() {
			return gender >= 0 && (avatarUri != null || avatarUrl != null)
					&& birthday != null && provinceId >= 0 && cityId >= 0;
		}
	}

	/**
	 * Prefills from the current user when there is one; with no user the form stays empty and the
	 * button state is left unchanged.
	 */
	private void fillFromUser() {
		User user = ZenriVikApp.getInstance().getCurrentUser();
		if (user != null) {
			Utility.loadAvatarByUrl(getActivity(), user.getAvatar_url(), mIvPickPhoto);
			userInfo.avatarUrl = user.getAvatar_url();
			if (!Strings.isNullOrEmpty(user.getName())) {
				mTvName.setText(user.getName());
			}
			// isMale selects male and gender 1, a stored gender of 2 selects female, and anything
			// else clears the group without setting userInfo.gender.
			if (user.isMale()) {
				mRgSex.check(R.id.rb_male);
				userInfo.gender = 1;
			} else if (Integer.valueOf(2).equals(user.getGender())) {
				mRgSex.check(R.id.rb_female);
				userInfo.gender = 2;
			} else {
				mRgSex.clearCheck();
			}
			if(user.getBirthday() != null) {
				if (dateFormat == null) {
					dateFormat = new SimpleDateFormat(DATE_PATTERN);
				}
				mTvBirthday.setText(dateFormat.format(user.getBirthday()));
				userInfo.birthday = user.getBirthday();
			}
			// The region is prefilled only when both province and city objects exist; the ids come
			// from the user's own id fields.
			if (user.getProvinceObj() != null && user.getCityObj() != null) {
				mTvHome.setText(user.getProvinceObj().getName() + "-"
						+ user.getCityObj().getName());
				userInfo.provinceId = user.getProvince_id();
				userInfo.cityId = user.getCity_id();
			}
			updateNextButton();
		}

	}
}
