/*
 * Displays a Base64-encoded image taken from the fragment's arguments and ends the hosting
 * activity with a result that carries those arguments plus a retake flag. The use button finishes
 * with RESULT_OK and retake false, and the retake button finishes with RESULT_CANCELED and retake
 * true.
 */
package com.lanteza.features.rdc.misnap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bristolcountysavings.imobile.R;

/**
 * Shows the captured check image (Base64 JPEG in the extras) so the user can use it or take it again;
 * using it returns the extras to the screen that started the capture.
 */
public class ImagePreviewFragment extends Fragment {

    public static final String EXTRA_IMAGE_DATA = "imageData";
    public static final String EXTRA_RETAKE = "retake";

    public static ImagePreviewFragment newInstance(Bundle extras) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        // A null bundle becomes an empty one and a non-null one is copied, so requireArguments()
        // later always finds a bundle, and keys the caller adds afterwards are not seen.
        fragment.setArguments(extras == null ? new Bundle() : new Bundle(extras));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_preview, container, false);
        String image = requireArguments().getString(EXTRA_IMAGE_DATA);
        // With no image string no bitmap is set. Bytes that BitmapFactory cannot decode give a
        // null bitmap, which is passed on to setImageBitmap.
        if (image != null) {
            byte[] bytes = Base64.decode(image, Base64.DEFAULT);
            ((ImageView) view.findViewById(R.id.image_preview)).setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
        InstrumentationCallbacks.setOnClickListenerCalled(view.findViewById(R.id.button_use_image), v -> finish(Activity.RESULT_OK, false));
        InstrumentationCallbacks.setOnClickListenerCalled(view.findViewById(R.id.button_retake), v -> finish(Activity.RESULT_CANCELED, true));
        return view;
    }

    private void finish(int resultCode, boolean retake) {
        Activity activity = requireActivity();
        activity.setResult(resultCode, new Intent().putExtras(requireArguments()).putExtra(EXTRA_RETAKE, retake));
        activity.finish();
    }
}
