package com.lanteza;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import androidx.core.content.FileProvider;
import androidx.core.view.WindowInsetsControllerCompat$1;
import com.pridalia.cardhub.R;
import com.google.android.gms.security.ProviderInstaller;
import com.lanteza.features.fingerprint.FingerprintContract;
import com.lanteza.features.payrailz.PayrailzWebViewConnect;
import com.lanteza.features.pushnotification.firebase.FirebaseContract;
import com.lanteza.features.rdc.ImageCaptureCompleteListener;
import com.lanteza.utils.RuntimePermissionUtils;

import java.io.File;
import java.io.IOException;

import kotlinx.coroutines.AwaitKt$1;

public class MainActivity extends Hilt_MainActivity
        implements ImageCaptureCompleteListener,
        FingerprintContract.View, ProviderInstaller.ProviderInstallListener, FirebaseContract.View, PayrailzWebViewConnect.Listener, SharedPreferences.OnSharedPreferenceChangeListener {

    private WebView mMainWebView;
    private Uri mCurrentPhotoPath;
    RuntimePermissionUtils mRuntimePermissionUtils;

    private ValueCallback mFilePathCallback;

    private  void setupFileChooser(ValueCallback filePathCallback, boolean isImageChooser) {
        if(mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        this.mFilePathCallback = filePathCallback;
        int actionKey;
        Intent selectIntent = new Intent(AwaitKt$1.substring((actionKey = AwaitKt$1.substring()) * 2 % actionKey != 0 ? AwaitKt$1.substring("", 125) : "", 6));
        int extraKey = AwaitKt$1.substring();
        selectIntent.putExtra(AwaitKt$1.substring(extraKey * 3 % extraKey != 0 ? AwaitKt$1.substring("", 62) : "", 5), true);
        String type;
        if (isImageChooser) {
            int typeKey = AwaitKt$1.substring();
            type = AwaitKt$1.substring(typeKey * 5 % typeKey != 0 ? WindowInsetsControllerCompat$1.split(116, "") : "", 21);
        } else {
            int typeKey = AwaitKt$1.substring();
            type = AwaitKt$1.substring(typeKey * 2 % typeKey == 0 ? "" : AwaitKt$1.substring("", 67), 40);
        }
        selectIntent.setType(type);
        Intent chooserIntent = Intent.createChooser(selectIntent,
                getString(isImageChooser ? R.string.shared_title_choose_image : R.string.shared_title_choose_file));
        if (isImageChooser) {
            mRuntimePermissionUtils.requestCameraPermission(MainActivity.this, () -> {
                int factor = 5;
                int captureKey;
                Intent captureIntent = new Intent(WindowInsetsControllerCompat$1.split(5,
                        (captureKey = WindowInsetsControllerCompat$1.split()) * 5 % captureKey == 0 ? "" : AwaitKt$1.substring("", 125)));
                if (captureIntent.resolveActivity(getPackageManager()) != null) {
                    File photoFile = null;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        new Handler().post(() -> mRuntimePermissionUtils.requestWriteExternalStoragePermission(MainActivity.this, () -> {
                            File photoFileApi = null;
                            try {
                                photoFileApi = createImageFile();
                            } catch (IOException exception) {
                                int tagKey = AwaitKt$1.substring();
                                String tag = tagKey * 2 % tagKey != 0 ? AwaitKt$1.substring("", 93) : "";
                                int stage;
                                String number;
                                if (Integer.parseInt("") != 0) {
                                    stage = 4;
                                    number = "";
                                } else {
                                    AwaitKt$1.substring(tag, 1525);
                                    stage = 8;
                                    number = "";
                                }
                                StringBuilder messageBuilder;
                                if (stage != 0) {
                                    messageBuilder = new StringBuilder();
                                    number = "";
                                } else {
                                    messageBuilder = null;
                                }
                                int prefixKey;
                                int prefixModulus;
                                int prefixFactor;
                                if (Integer.parseInt(number) != 0) {
                                    prefixKey = 1;
                                    prefixModulus = 1;
                                    prefixFactor = 1;
                                } else {
                                    prefixKey = AwaitKt$1.substring();
                                    prefixFactor = 4;
                                    prefixModulus = prefixKey;
                                }
                                String part;
                                if (prefixKey * prefixFactor % prefixModulus == 0) {
                                    part = "";
                                } else {
                                    part = AwaitKt$1.substring("", 40);
                                }
                                int nextStage;
                                if (Integer.parseInt("") != 0) {
                                    nextStage = 15;
                                } else {
                                    part = AwaitKt$1.substring(part, 2067);
                                    nextStage = 7;
                                }
                                if (nextStage != 0) {
                                    messageBuilder.append(part);
                                    part = exception.getMessage();
                                }
                                messageBuilder.append(part);
                            }
                            // Continue only if the File was successfully created
                            if (photoFileApi != null) {
                                int outputKey = AwaitKt$1.substring();
                                String outputExtra = AwaitKt$1.substring(outputKey * 3 % outputKey != 0 ? WindowInsetsControllerCompat$1.split(63, "") : "", 87);
                                int authorityKey = AwaitKt$1.substring();
                                captureIntent.putExtra(outputExtra,
                                        FileProvider.getUriForFile(MainActivity.this,
                                                AwaitKt$1.substring(authorityKey * 5 % authorityKey == 0 ? "" : WindowInsetsControllerCompat$1.split(44, ""), 4),
                                                photoFileApi));
                            }
                            int initialKey = AwaitKt$1.substring();
                            chooserIntent.putExtra(AwaitKt$1.substring(initialKey * 4 % initialKey == 0 ? "" : AwaitKt$1.substring("", 112), 1025), new Intent[]{captureIntent});
                            startActivityForResult(chooserIntent, 2003);
                        }));
                    } else {
                        try {
                            photoFile = createImageFile();
                        } catch (IOException exception) {
                            int tagKey;
                            int tagOffset;
                            if (Integer.parseInt("") != 0) {
                                tagKey = 1;
                                tagOffset = 1;
                            } else {
                                tagKey = WindowInsetsControllerCompat$1.split();
                                tagOffset = -64;
                            }
                            WindowInsetsControllerCompat$1.split(tagOffset,
                                    tagKey * 4 % tagKey == 0 ? "" : WindowInsetsControllerCompat$1.split(67, ""));
                            int stage;
                            String number;
                            StringBuilder messageBuilder;
                            if (Integer.parseInt("") != 0) {
                                stage = 5;
                                number = "";
                                messageBuilder = null;
                            } else {
                                messageBuilder = new StringBuilder();
                                stage = 11;
                                number = "";
                            }
                            int prefixOffset;
                            if (stage != 0) {
                                prefixOffset = 155;
                                number = "";
                            } else {
                                prefixOffset = 1;
                            }
                            int prefixKey;
                            if (Integer.parseInt(number) != 0) {
                                factor = 1;
                                prefixKey = 1;
                            } else {
                                prefixKey = WindowInsetsControllerCompat$1.split();
                            }
                            String part = WindowInsetsControllerCompat$1.split(prefixOffset,
                                    prefixKey * factor % prefixKey != 0 ? AwaitKt$1.substring("", 93) : "");
                            if (Integer.parseInt("") == 0) {
                                messageBuilder.append(part);
                                part = exception.getMessage();
                            }
                            messageBuilder.append(part);
                        }
                        if (photoFile != null) {
                            int outputKey = WindowInsetsControllerCompat$1.split();
                            String outputExtra = WindowInsetsControllerCompat$1.split(12, outputKey * 2 % outputKey != 0 ? AwaitKt$1.substring("", 47) : "");
                            int authorityKey = WindowInsetsControllerCompat$1.split();
                            captureIntent.putExtra(outputExtra,
                                    FileProvider.getUriForFile(MainActivity.this,
                                            WindowInsetsControllerCompat$1.split(22, authorityKey * 5 % authorityKey == 0 ? "" : AwaitKt$1.substring("", 34)),
                                            photoFile));
                        }
                        int initialKey = WindowInsetsControllerCompat$1.split();
                        chooserIntent.putExtra(WindowInsetsControllerCompat$1.split(50, initialKey * 5 % initialKey != 0 ? WindowInsetsControllerCompat$1.split(94, "") : ""), new Intent[]{captureIntent});
                        startActivityForResult(chooserIntent, 2003);
                    }
                }
            });
        } else {
            startActivityForResult(chooserIntent, 2003);
        }
    }

    private File createImageFile() throws IOException {
        int nameKey = AwaitKt$1.substring();
        String namePart;
        if (nameKey * 4 % nameKey != 0) {
            namePart = AwaitKt$1.substring("", 81);
        } else {
            namePart = "";
        }
        String imageFileName = Integer.parseInt("") == 0 ? AwaitKt$1.substring(namePart, 62) : namePart;
        File storageDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        int suffixKey = AwaitKt$1.substring();
        int suffixCheck = suffixKey * 2 % suffixKey;
        int stage = 14;
        File tempFile = File.createTempFile(imageFileName,
                AwaitKt$1.substring(suffixCheck == 0 ? "" : AwaitKt$1.substring("", 14), 2295),
                storageDir);
        StringBuilder pathBuilder;
        MainActivity activity;
        int step;
        if (Integer.parseInt("") != 0) {
            pathBuilder = null;
            activity = null;
            step = 15;
            tempFile = null;
        } else {
            pathBuilder = new StringBuilder();
            step = 2;
            activity = this;
        }
        int prefixKey;
        int prefixFactor;
        int prefixModulus;
        if (step != 0) {
            prefixKey = AwaitKt$1.substring();
            prefixFactor = 5;
            prefixModulus = prefixKey;
        } else {
            prefixKey = 1;
            prefixModulus = 1;
            prefixFactor = 1;
        }
        String pathPart;
        if (prefixKey * prefixFactor % prefixModulus == 0) {
            pathPart = "";
        } else {
            pathPart = WindowInsetsControllerCompat$1.split(8, "");
        }
        if (Integer.parseInt("") != 0) {
            stage = 11;
        } else {
            pathPart = AwaitKt$1.substring(pathPart, 4);
        }
        if (stage != 0) {
            pathBuilder.append(pathPart);
            pathPart = tempFile.getAbsolutePath();
        }

        // Remember where the captured photo is stored
        activity.mCurrentPhotoPath = Uri.parse(pathBuilder.append(pathPart).toString());
        return tempFile;
    }

    @Override
    public WebView getWebView() {
        return mMainWebView;
    }
}
