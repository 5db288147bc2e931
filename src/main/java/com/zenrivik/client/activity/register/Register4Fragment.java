/*
 * Collects an authentication photo as a registration step, uploads it and lets the user finish
 * registration. Tapping the image opens a gallery or camera choice, and onListItemSelected starts
 * either the gallery picker or a camera capture into a new media store entry. onActivityResult
 * takes a camera shot directly, or sends a gallery pick through a square crop. It then previews
 * the image and posts an UploadAuthPicEvent two seconds later. A successful UploadAuthPicDoneEvent
 * posts a UserUpdateEvent, and a successful UserUpdateDoneEvent enables the complete button, which
 * calls the host activity's finishRegister. cameraUri survives recreation through the saved state,
 * and photoUri is static and shared by every instance.
 */
package com.zenrivik.client.activity.register;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.common.base.Strings;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.soundcloud.android.crop.Crop;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.User;
import com.zenrivik.client.net.event.register.UploadAuthPicDoneEvent;
import com.zenrivik.client.net.event.register.UploadAuthPicEvent;
import com.zenrivik.client.net.event.user.UserUpdateDoneEvent;
import com.zenrivik.client.net.event.user.UserUpdateEvent;
import com.zenrivik.client.utils.NFileUtils;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.ZenrivikCrop;

import eu.inmite.android.lib.dialogs.IListDialogListener;
import eu.inmite.android.lib.dialogs.ListDialogFragment;

import java.io.File;

import timber.log.Timber;

public class Register4Fragment extends BaseFragment implements IListDialogListener {
    /**
     * Request code for the camera capture started in onListItemSelected(String, int);
     * onActivityResult matches on it.
     */
    private static final int REQUEST_CAPTURE = 100;
    /**
     * Receives the explanation text with a red span, built in onCreateView.
     */
    @InjectView(R.id.tv_demostrate_explain)
    TextView mTvDearYou;
    @InjectView(R.id.tv_photo_illustration)
    TextView mTvPhotoIllustration;
    @InjectView(R.id.iv_pick_demostrate)
    ImageView mIvPickDemostrate;
    @InjectView(R.id.btn_complete)
    TextView mBtnComplete;
    /**
     * Register4FragmentBuilder.injectArguments copies this from the isReCheck argument when that
     * key is present, otherwise it stays false; it chooses which explanation text is shown.
     */
    @Arg(required = false)
    boolean reCheck = false;
    /**
     * Static, so it outlives the fragment and is shared across instances; once set, loadAuthImage
     * no longer replaces the local pick with the server image, and the delayed upload runnables
     * read it when they run, not when they are posted.
     */
    static Uri photoUri = null;
    /**
     * Media store entry the camera writes into; it is kept in the saved instance state so the
     * capture result can still be found if the fragment is recreated while the camera is open.
     */
    private Uri cameraUri = null;

    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    private RegisterControlListener controlListener;

    /**
     * The builder still sets an empty arguments bundle, so injectArguments finds arguments and
     * leaves reCheck false.
     */
    public static Register4Fragment newInstance() {
        return new Register4FragmentBuilder().build();
    }

    public static Register4Fragment newInstance(boolean reCheck) {
        return new Register4FragmentBuilder().withReCheck(reCheck).build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause to track time on this page.
        MobclickAgent.onPageStart("Register4Fragment");
    }

    /**
     * Shows the user's previously stored authentication image only when no photo has been picked
     * (photoUri is null) and the stored URL is non-empty; the complete button is enabled then
     * because a photo already exists.
     */
    private void loadAuthImage() {
        ZenriVikApp app = ZenriVikApp.getInstance();
        User currentUser = app.getCurrentUser();
        if (currentUser != null && photoUri == null
                && !Strings.isNullOrEmpty(currentUser.getAuthenticate_image())) {
            app.getPicasso()
                    .load(currentUser.getAuthenticate_image())
                    .fit()
                    .into(mIvPickDemostrate);
            mBtnComplete.setEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Register4Fragment");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the capture target so the REQUEST_CAPTURE result can still load and upload
            // it.
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.register4_fragment, container, false);
        // Must run before the text and image calls below, which use the injected views.
        ButterKnife.inject(this, rootView);


        // From character offset 38 (re-check text) or 20 (normal text) to the end, the text is
        // colored red; setSpan rejects a start past the end, so each string must be at least that
        // long.
        if (reCheck) {
            String reCheckReason =
                    mResources.getString(R.string.text_re_register_demostrate_explain);
            SpannableString span = new SpannableString(reCheckReason);
            span.setSpan(new ForegroundColorSpan(Color.RED), 38, reCheckReason.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            mTvDearYou.setText(span);
        } else {
            // stxt is the same resource as the span text and is fetched only for its length.
            String stxt = mResources.getString(R.string.text_register_demostrate_explain);
            SpannableString spanner =
                    new SpannableString(mResources.getString(R.string.text_register_demostrate_explain));
            spanner.setSpan(new ForegroundColorSpan(Color.RED), 20, stxt.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            mTvDearYou.setText(spanner);
        }

        loadAuthImage();

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        Timber.d("onAttach：" + this);
        super.onAttach(activity);
        try {
            // A host that does not implement RegisterControlListener fails here with a message
            // naming the activity.
            this.controlListener = (RegisterControlListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement RegisterControlListener");
        }
    }

    @Override
    public void onDetach() {
        Timber.d("onDetach：" + this);
        super.onDetach();
        // Clears the activity reference so the detached fragment does not keep it.
        controlListener = null;
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy：" + this);
        super.onDestroy();
    }

    /**
     * Offers gallery or camera. The chosen item comes back through onListItemSelected(String, int),
     * which this fragment implements as the IListDialogListener.
     */
    @OnClick(R.id.iv_pick_demostrate)
    void onPickPhotoClicked() {
        // setTargetFragment(this, 1) makes the dialog deliver the chosen item to this fragment's
        // onListItemSelected.
        ListDialogFragment.createBuilder(getActivity(), getFragmentManager())
                .setItems(
                        R.array.dialog_pick_or_shot
                )
                .setCancelButtonText(R.string.text_cancel)
                .setTargetFragment(this, 1)
                .show();
    }

    @OnClick(R.id.btn_complete)
    void onSubmitClicked() {
        // In RegisterActivity this starts the success screen and closes registration.
        controlListener.finishRegister();
    }

    /**
     * Nested as CheckFailedFragment's re-check page, a result would go to a top-level fragment
     * (support-v4 19.1.0), so it is started through the parent, which hands it back here.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (getParentFragment() != null) {
            getParentFragment().startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip all handling and go straight to super.
        if (resultCode == Activity.RESULT_OK) {
            Timber.i("activity result ok");

            // A single fixed file in the cache dir, so each crop overwrites the last; because the
            // URI stays the same, the skipMemoryCache calls keep Picasso from showing a previous
            // crop from its memory cache.
            final Uri outputUri = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
            switch (requestCode) {
                case REQUEST_CAPTURE:
                    try {
                        // The loading indicator is hidden again by UploadAuthPicDoneEvent or
                        // UserUpdateDoneEvent.
                        showLoading(true);

                        // The rotation is only logged; if the URI cannot be resolved to a path it
                        // stays 0.
                        String filePath = NFileUtils.getPathFromUri(getActivity(), cameraUri);
                        int rotation = 0;
                        if (filePath != null) {
                            rotation = Utility.getImageRotation(filePath);
                        }
                        Timber.d("rotation: " + rotation);
                        // The preview is scaled to 150 by 150 and center-cropped, reading the file
                        // the camera wrote to cameraUri.
                        ZenriVikApp.getInstance().getPicasso()
                                .load(cameraUri)
                                .skipMemoryCache()
                                .resize(150, 150)
                                .centerCrop()
                                .into(mIvPickDemostrate);

                        // photoUri is set before posting so the runnable, which runs after 2000
                        // ms, uploads the latest pick, including one made in between.
                        photoUri = cameraUri;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mBus.post(new UploadAuthPicEvent(photoUri));
                            }
                        }, 2000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // picture chosen from the gallery
                case 9162:
                    Timber.i("activity result REQUEST_PICK");
                    // The gallery picker returns a file path in the single_path extra; the file is
                    // cropped to a square into outputUri, and the crop result comes back to this
                    // fragment under the crop case.
                    String path = data.getStringExtra("single_path");
                    final Uri uri = Uri.fromFile(new File(path));
                    Timber.i("uri: " + uri);
                    Timber.i("outputUri: " + outputUri);
                    Crop.of(uri, outputUri).asSquare().start(ZenriVikApp.getInstance(), this);
                    break;
                // cropping finished
                case 6709:
                    // Same preview and delayed upload as the camera case, using the cropped file.
                    showLoading(true);
                    Timber.i("activity result REQUEST_CROP");
                    ZenriVikApp.getInstance().getPicasso()
                            .load(outputUri)
                            .skipMemoryCache()
                            .resize(150, 150)
                            .centerCrop()
                            .into(mIvPickDemostrate);

                    photoUri = outputUri;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBus.post(new UploadAuthPicEvent(photoUri));
                        }
                    }, 2000);
                    break;
                default:
                    break;
            }
        }
        // super runs for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On success, shows the image from the returned URL and posts a UserUpdateEvent whose User has
     * only authenticate_image set; on failure, shows the event's error message or the fallback
     * upload-failed string if it has none.
     */
    public void onEvent(UploadAuthPicDoneEvent event) {
        if (event.isSuccess) {
            showLoading(false);
            Timber.d("UploadAuthPicDoneEvent success");
            ZenriVikApp.getInstance().getPicasso()
                    .load(event.getPic().getPic_url())
                    .centerCrop()
                    .fit()
                    .into(mIvPickDemostrate);

            User user = new User();
            user.setAuthenticate_image(event.getPic().getPic_url());
            Timber.d("user.setAuthenticate_image:" + event.getPic().getPic_url());
            mBus.post(new UserUpdateEvent(user));
        } else {
            showLoading(false);
            Toast.makeText(getActivity(),
                    event.getErrMsg() == null ? mResources.getString(R.string.warn_upload_pic_fail) : event.getErrMsg(),
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public void onEvent(UserUpdateDoneEvent event) {
        if (event.isSuccess) {
            showLoading(false);
            Timber.d("update success! user: %s", event.getUser());
            // The complete button is enabled only after the user update succeeds, or earlier by
            // loadAuthImage when an image was already stored.
            mBtnComplete.setEnabled(true);
        } else {
            Toast.makeText(getActivity(), "update fail!", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onListItemSelected(String item, int position) {
        // The selected label is compared with the dialog_select string; that item opens the
        // gallery picker and any other item starts the camera.
        if (mResources.getString(R.string.dialog_select).equals(item)) {
            ZenrivikCrop.pickImageFromFragment(this);
        } else {
            // An empty media store row is inserted to obtain a content URI for the camera to write
            // into; DATE_ADDED and DATE_MODIFIED take seconds, so 5,500 ms is stored as 5, while
            // DATE_TAKEN takes milliseconds.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            cameraUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Timber.i("menu_take_pic: " + cameraUri);
            // A null insert result means no target for the photo, so the camera is not started.
            if (cameraUri != null) {
                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                // The camera is started only if some activity can handle the capture intent.
                if (Utility.isIntentAvailable(getActivity(), intent)) {
                    // This goes through the overridden startActivityForResult, so a parent
                    // fragment starts it when one exists.
                    startActivityForResult(intent, REQUEST_CAPTURE);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.dont_have_camera_app), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), getString(R.string.cant_insert_album), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
