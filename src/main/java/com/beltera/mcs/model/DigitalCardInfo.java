package com.beltera.mcs.model;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.sdk.internal.CardAppTracker;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds one card's display data and the countdown that hides its number and CVV2 after the display
 * time. It is Parcelable so it can travel between Android components.
 */
public class DigitalCardInfo implements Parcelable {

    private String strCardReferenceId;
    private String cardNumber;
    private String strCvv2;
    private String expirationDate;
    private boolean showDigitalCardInfo = false;
    private long visibleTimeStamp;
    private int displayDuration = 60;
    private String strCardType;
    private String groupId;
    private String userName;
    private String cardBinId;
    private String cardStateCommonCode;

    AtomicInteger count = new AtomicInteger();
    Context mContext;

    /**
     * Class constructor
     *
     * @param cardReferenceId String card id
     * @param cardNumber      String card number
     * @param cardSecurityCVV String card cvv
     * @param cardExpiration  String card expiration date
     * @param duration        String display duration in seconds
     */
    public DigitalCardInfo(Context context, String cardReferenceId, String cardNumber,
                           String cardSecurityCVV, String cardExpiration, String duration) {
        this.mContext = context;
        this.strCardReferenceId = cardReferenceId;
        this.cardNumber = cardNumber;
        this.strCvv2 = cardSecurityCVV;
        this.expirationDate = cardExpiration;
        // Integer.parseInt throws NumberFormatException for a null or non-numeric duration, and
        // this constructor does not catch it.
        this.displayDuration = Integer.parseInt(duration);
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, so the two must change
     * together. mContext and count are not parcelled, so an instance built here has a null context
     * and a zero tick count.
     */
    protected DigitalCardInfo(Parcel in) {
        strCardReferenceId = in.readString();
        cardNumber = in.readString();
        strCvv2 = in.readString();
        expirationDate = in.readString();
        showDigitalCardInfo = in.readByte() != 0;
        visibleTimeStamp = in.readLong();
        displayDuration = in.readInt();
        strCardType = in.readString();
        groupId = in.readString();
        userName = in.readString();
        cardBinId = in.readString();
        cardStateCommonCode = in.readString();
    }

    public static final Creator<DigitalCardInfo> CREATOR = new Creator<DigitalCardInfo>() {
        @Override
        public DigitalCardInfo createFromParcel(Parcel in) {
            // On a ParseException this returns null instead of an instance, so callers reading
            // from a Parcel may receive null.
            try {
                return new DigitalCardInfo(in);
            } catch (ParseException ex) {
                return null;
            }
        }

        @Override
        public DigitalCardInfo[] newArray(int size) {
            return new DigitalCardInfo[size];
        }
    };

    public String getCardBinId() {
        return cardBinId;
    }

    public void setCardBinId(String cardBinId) {
        try {
            this.cardBinId = cardBinId;
        } catch (ParseException ex) {
        }
    }

    public String getCardStateCommonCode() {
        return cardStateCommonCode;
    }

    public void setCardStateCommonCode(String cardStateCommonCode) {

        try {
            this.cardStateCommonCode = cardStateCommonCode;
        } catch (ParseException ignored) {
        }
    }

    /**
     * The card type to display in the application
     *
     * @return String card type code
     */
    public String getCardType() {
        return strCardType;
    }

    /**
     * @param cardType String card type to show in the digital card info
     */
    public void setCardType(String cardType) {
        try {
            this.strCardType = cardType;
        } catch (ParseException ignored) {
        }
    }

    /**
     * @return The credit card number
     */
    public String getCrdNo() {
        try {
            // Returns the number grouped in fours, not the stored raw value.
            return getFormattedCrdNo(cardNumber);
        } catch (ParseException ex) {
            return null;
        }
    }

    /**
     * @param cardNumber The credit card number
     */
    public void setCardNumber(String cardNumber) {
        try {
            this.cardNumber = cardNumber;
        } catch (ParseException ignored) {
        }
    }

    /**
     * @return expiration date of the card
     */
    public String getExpirationDate() {
        try {
            // Returns the reordered form from getFormatedExpiryDate, not the stored raw value.
            return getFormatedExpiryDate(expirationDate);
        } catch (ParseException ex) {
            return null;
        }
    }

    /**
     * @param expirationDate expiration date of the card
     */
    public void setExpirationDate(String expirationDate) {
        try {
            this.expirationDate = expirationDate;
        } catch (ParseException ignored) {
        }
    }

    /**
     * @return the group id
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * @param groupId Group id
     */
    public void setGroupId(String groupId) {
        try {
            this.groupId = groupId;
        } catch (ParseException ignored) {
        }
    }

    /**
     * The key to set if is visible secure information on the screen or not
     *
     * @return boolean
     */
    public boolean showhowDigitalCardInfo() {
        return showDigitalCardInfo;
    }

    /**
     * The typing to display and hide to restrict to the user to read the secure info,
     * the digital card timer
     *
     * @param showDigitalCardInfo boolean
     */
    public void setShowDigitalCardInfo(boolean showDigitalCardInfo) {
        try {
            this.showDigitalCardInfo = showDigitalCardInfo;
        } catch (ParseException ignored) {
        }
    }

    /**
     * @return long return when digital card info was visible
     */
    public long getVisibleTimeStamp() {
        return visibleTimeStamp;
    }

    /**
     * @param visibleTimeStamp long set when digital card info was visible
     */
    public void setVisibleTimeStamp(long visibleTimeStamp) {
        try {
            this.visibleTimeStamp = visibleTimeStamp;
        } catch (ParseException ignored) {
        }
    }

    /**
     * @return the duration in seconds to set the visible
     */
    public int getDisplayDuration() {
        return displayDuration;
    }

    /**
     * @param displayDuration The duration in seconds to set the visible
     */
    public void setDisplayDuration(int displayDuration) {
        try {
            this.displayDuration = displayDuration;
        } catch (ParseException ignored) {
        }
    }

    public String getUserName() {
        return this.userName;
    }

    /**
     * @param userName String user name
     */
    public void setUserName(String userName) {
        try {
            this.userName = userName;
        } catch (ParseException ignored) {
        }
    }

    /**
     * The timer to set as visible of the secure digital card info
     *
     * @return int
     */
    public int getRemainingTimeToShowInfo() {
        Date date = new Date();
        long remainingTime;
        long timeStamp;

        remainingTime = date.getTime();
        timeStamp = getVisibleTimeStamp();

        // Gives displayDuration minus the whole seconds elapsed since visibleTimeStamp. For example,
        // with a 60-second duration, a stamp 5,500 ms ago gives 55. A value of 0 or less gives 0.
        int time = getDisplayDuration() - (int) ((remainingTime - timeStamp) / 1000);
        return time <= 0 ? 0 : time;
    }

    /**
     * @return The reference card model
     */
    public String getStrCardReferenceId() {
        return strCardReferenceId;
    }

    /**
     * @param strCardReferenceId set the reference card
     */
    public void setStrCardReferenceId(String strCardReferenceId) {
        try {
            this.strCardReferenceId = strCardReferenceId;
        } catch (ParseException ignored) {
        }
    }

    /**
     * @return the card CVV2 number
     */
    public String getStrCvv2() {
        return strCvv2;
    }

    /**
     * @param strCvv2 the card CVV2 number
     */
    public void setStrCvv2(String strCvv2) {
        try {
            this.strCvv2 = strCvv2;
        } catch (ParseException ignored) {
        }
    }

    /**
     * @param expirationDate card expiration date
     * @return the formated expiry date
     */
    public String getFormatedExpiryDate(String expirationDate) {
        try {
            if (!StringUtils.isEmpty(expirationDate)) {
                // Swaps the first two characters with the rest around a slash, so "0427" becomes
                // "27/04". Null, empty and one- or two-character values are returned unchanged.
                if (expirationDate.length() > 2) {
                    StringBuilder strBuilderExpDate = new StringBuilder();
                    strBuilderExpDate.append(expirationDate.substring(2)).append("/").append(expirationDate.substring(0, 2));

                    expirationDate = strBuilderExpDate.toString();
                }
            }

            return expirationDate;
        } catch (ParseException ex) {
            return null;
        }
    }

    /**
     * @param crdNo string of the card number
     * @return the formated crd no
     */
    public String getFormattedCrdNo(String crdNo) {
        StringBuilder strBuilderCrdNo = new StringBuilder("");

        if (crdNo != null) {
            if (crdNo.length() > 4) {
                strBuilderCrdNo = new StringBuilder(crdNo);

                // Spaces are inserted every four characters, counting from the end, and the
                // trailing one is trimmed. For example, "1234567890123456" becomes "1234 5678 9012
                // 3456", and "12345" becomes "1 2345". A null number, or one of four characters or
                // fewer, gives "".
                for (int i = strBuilderCrdNo.length(); i > 0; i -= 4) {
                    strBuilderCrdNo.insert(i, " ");
                }
            }
        }

        return strBuilderCrdNo.toString().trim();
    }

    /**
     * Method to handle all events related with the digital card timer
     */
    public void updateTimer(final View view, final ProgressBar progressBar, final ImageView buttonShowHide,
                            final TextView txtCardNumber, View layoutCardCVV, View viewBlock, final int timer) {

        if (view != null) {
            // A timer of zero or less skips the countdown and hides the details at once.
            if (timer > 0) {
                startCountDown(view, progressBar, buttonShowHide, txtCardNumber, layoutCardCVV, viewBlock, timer);

            } else {
                setShowDigitalCardInfo(false);
                view.setVisibility(View.GONE);

                if (buttonShowHide != null) {
                    // mContext is null on an instance read from a Parcel, so this path needs an
                    // instance built with a Context.
                    buttonShowHide.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_eye_open));
                }

                // The tag must be set on txtCardNumber before this runs, because its text is
                // restored from getTag().toString().
                txtCardNumber.setText(txtCardNumber.getTag().toString());
                layoutCardCVV.setVisibility(View.GONE);
                viewBlock.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts down the display time and hides the card details when it ends
     * or when the info is no longer to be shown.
     */
    private void startCountDown(final View view, final ProgressBar progressBar, final ImageView buttonShowHide,
                                final TextView txtCardNumber, final View layoutCVV, final View viewBlock, final int timer) {

        // The 1000L literal makes the multiplication long, so large second counts do not wrap as
        // int.
        long remainingTime = timer * 1000L;

        try {
            new CountDownTimer(remainingTime, 1000) {

                public void onTick(long millis) {
                    // The flag is checked on every tick, so clearing showDigitalCardInfo elsewhere
                    // hides the details within about a second and stops the timer.
                    if (showhowDigitalCardInfo()) {
                        updateTimerText(progressBar, view.findViewById(R.id.text_digital_card_view_timer), timer, millis);

                    } else {
                        view.setVisibility(View.GONE);

                        if (buttonShowHide != null) {
                            buttonShowHide.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_eye_open));
                        }

                        txtCardNumber.setText(txtCardNumber.getTag().toString());
                        layoutCVV.setVisibility(View.GONE);
                        viewBlock.setVisibility(View.GONE);

                        cancel();
                    }
                }

                /**
                 * Callback fired when the time is up.
                 */
                public void onFinish() {
                    // The flag is cleared when time runs out, so showhowDigitalCardInfo() reads
                    // false after expiry.
                    setShowDigitalCardInfo(false);
                    view.setVisibility(View.GONE);

                    if (buttonShowHide != null) {
                        buttonShowHide.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_eye_open));
                    }

                    txtCardNumber.setText(txtCardNumber.getTag().toString());
                    layoutCVV.setVisibility(View.GONE);
                    viewBlock.setVisibility(View.GONE);
                }
            }.start();

        } catch (ParseException ignored) {
        }
    }

    /**
     * Method to handle all events related with the digital card timer
     */
    public void updateTimer(final Activity activity, final ProgressBar progressBar, final TextView txtTime, final int timer) {

        try {
            if (timer > 0) {
                startCountDown(activity, progressBar, txtTime, timer);

            } else {
                // With no time left, the screen is closed at once and no countdown starts.
                setShowDigitalCardInfo(false);
                activity.finish();
            }
        } catch (ParseException ignored) {
        }
    }

    /**
     * Counts down the display time and finishes the activity when it ends
     * or when the info is no longer to be shown.
     */
    private void startCountDown(final Activity activity, final ProgressBar progressBar,
                                final TextView txtTime, final int timer) {
        try {
            // The countdown and tick count live in this instance's count field, which is not reset
            // when a timer starts. Restarting or running two timers shares one counter.
            new CountDownTimer(timer * 1000L, 1000) {

                public void onTick(long millis) {
                    if (showhowDigitalCardInfo()) {
                        updateTimerText(progressBar, txtTime, timer, millis);

                        // Every configured number of ticks the host app gets updated
                        if (count.get() == activity.getResources().getInteger(R.integer.app_update_host_app_time_interval)) {
                            if (OnDotAppUtils.canUpdateHostApp())
                                CardAppTracker.getInstance().updateHostApp();

                            count.set(0);

                        } else {
                            count.incrementAndGet();
                        }
                    } else {
                        // cancel() stops further ticks after the activity has been asked to
                        // finish.
                        activity.finish();
                        cancel();
                    }
                }

                /**
                 * Callback fired when the time is up.
                 */
                public void onFinish() {
                    try {
                        setShowDigitalCardInfo(false);
                        activity.finish();
                    } catch (ParseException ignored) {
                    }
                }
            }.start();

        } catch (ParseException ignored) {
        }
    }

    /**
     * Shows the remaining minutes and seconds and updates the progress bar.
     */
    final void updateTimerText(ProgressBar progressBar, TextView txtTimer, long timer, long millis) {
        long min;
        long sec;

        // For example, millis = 75,400 gives 1 minute and 15 seconds. Partial seconds are dropped.
        min = (millis / 1000 / 60);
        sec = ((millis / 1000) % 60);

        txtTimer.setText(String.format(txtTimer.getResources().getString(R.string.app_text_digital_info_timer), min, sec));
        // The bar's maximum is the full duration in seconds and its progress is the remaining
        // seconds, so the bar shrinks as time runs out.
        progressBar.setMax((int) timer);
        millis = millis / 1000;

        progressBar.setProgress((int) millis);
        // Rotation is computed from the remaining seconds. For example, 30 s remaining gives -30 /
        // 100 * 360 - 90 = -198 degrees.
        progressBar.setRotation(-millis / (float) 100.0 * 360 - 90);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor. The boolean goes out as one byte, 1 or 0.
        dest.writeString(strCardReferenceId);
        dest.writeString(cardNumber);
        dest.writeString(strCvv2);
        dest.writeString(expirationDate);
        dest.writeByte((byte) (showDigitalCardInfo ? 1 : 0));
        dest.writeLong(visibleTimeStamp);
        dest.writeInt(displayDuration);
        dest.writeString(strCardType);
        dest.writeString(groupId);
        dest.writeString(userName);
        dest.writeString(cardBinId);
        dest.writeString(cardStateCommonCode);
    }

    /**
     * Unchecked, so the setters and timer methods can catch it without declaring it.
     */
    public static class ParseException extends RuntimeException {
    }

}
