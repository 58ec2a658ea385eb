// Stand-in for uCrop (com.yalantis.ucrop, not served): a plain crop screen. It shows the chosen image;
// cropAndSaveImage() cuts the largest centred part of the requested aspect ratio out of it, writes it
// to the destination in the requested format and hands the result to the host (a
// UCropFragmentCallback) on the main thread: RESULT_OK with the output Uri, or UCrop.RESULT_ERROR with
// the error. There is no interactive zoom or move.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes the whole source image at full size and keeps no crop view state, so unlike uCrop's
 * fragment the user's gestures and the display Options have no effect; crop() reads only the
 * aspect ratio and the output format.
 */
public class UCropFragment extends Fragment {

    public static final String TAG = "UCropFragment";

    private UCropFragmentCallback callback;

    public static UCropFragment newInstance(Bundle uCrop) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(uCrop);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) context;
        } else if (getParentFragment() instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) getParentFragment();
        } else {
            throw new IllegalArgumentException(context + " must implement UCropFragmentCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        Uri source = getArguments() == null ? null : (Uri) getArguments().getParcelable(UCrop.EXTRA_INPUT_URI);
        if (source != null) {
            try (InputStream in = open(inflater.getContext(), source)) {
                imageView.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException | RuntimeException ignored) {
                // the image is shown only where it can be read; cropping reports the error
            }
        }
        return imageView;
    }

    /** Crops and saves the image in the background, then tells the host on the main thread. */
    public void cropAndSaveImage() {
        final Context context = requireContext().getApplicationContext();
        final Bundle arguments = getArguments() == null ? new Bundle() : new Bundle(getArguments());
        final Handler main = new Handler(Looper.getMainLooper());
        callback.loadingProgress(true);
        new Thread(() -> {
            UCropResult result;
            try {
                Uri output = crop(context, arguments);
                // The result intent holds only the output Uri; uCrop also adds the crop's aspect
                // ratio, width, height and offsets, so a host that reads those extras gets its own
                // defaults here.
                result = new UCropResult(Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
            } catch (Exception e) {
                result = new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
            }
            final UCropResult finished = result;
            main.post(() -> {
                callback.loadingProgress(false);
                callback.onCropFinish(finished);
            });
        }, "ucrop-crop").start();
    }

    private static Uri crop(Context context, Bundle arguments) throws IOException {
        Uri source = arguments.getParcelable(UCrop.EXTRA_INPUT_URI);
        Uri destination = arguments.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        if (source == null || destination == null) throw new IllegalArgumentException("source or destination missing");
        Bitmap bitmap;
        try (InputStream in = open(context, source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IOException("cannot decode " + source);
        float ratioX = arguments.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = arguments.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (ratioX > 0f && ratioY > 0f && width > 0 && height > 0) {
            float target = ratioX / ratioY;
            if ((float) width / height > target) width = Math.max(1, Math.round(height * target));
            else height = Math.max(1, Math.round(width / target));
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                width, height);
        String formatName = arguments.getString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name());
        Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(formatName);
        try (OutputStream out = openOutput(context, destination)) {
            // Quality is fixed at 90, which is uCrop's default; uCrop's Options can change it, but
            // this stub's Options cannot.
            if (!cropped.compress(format, 90, out)) throw new IOException("cannot write " + destination);
        }
        return destination;
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return new FileInputStream(new File(uri.getPath()));
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        return in;
    }

    private static OutputStream openOutput(Context context, Uri uri) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return new FileOutputStream(new File(uri.getPath()));
        OutputStream out = context.getContentResolver().openOutputStream(uri);
        if (out == null) throw new IOException("cannot open " + uri);
        return out;
    }

    /** The outcome of a crop: a result code and the intent with the output Uri or the error. */
    public static class UCropResult {

        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }
}
