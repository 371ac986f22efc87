package com.beltera.mcs.views.dynamiclink;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.ListLoadListener;
import com.beltera.mcs.Logger;
import com.beltera.mcs.database.DynamicLinksProvider;
import com.beltera.mcs.ApiRequestSender;
import com.beltera.mcs.CardDataHelper;
import com.beltera.mcs.StringLookup;
import com.beltera.mcs.StringDecoder;
import java.util.ArrayList;
import java.util.List;

public class DynamicLinkLoader {
    private ApiRequestSender database;
    private RemoteMessage remoteMessage;
    private ListLoadListener callback;
    private String pendingUrl = null;

    @SuppressLint("Range")
    public List<DynamicLink> queryLinks(String referenceId, String pageId, String type) {
        List<DynamicLink> ret = new ArrayList<>();

        ContentResolver cr = getApplicationContext().getContentResolver();
        Uri dp = DynamicLinksProvider.CONTENT_URI;
        String where = StringDecoder.decrypt(65, "");
        String[] where_args = {referenceId, pageId, type};

        Cursor result = cr.query(dp, null, where, where_args, null, null);
        if (result != null) {
            while (result.moveToNext()) {
                DynamicLink dl = new DynamicLink();
                dl.setReferenceId(result.getString(result.getColumnIndex(StringDecoder.decrypt(4, ""))));
                dl.setPageReferenceId(result.getString(result.getColumnIndex(StringDecoder.decrypt(-4, ""))));
                dl.setLinkDisplayKey(result.getString(result.getColumnIndex(StringDecoder.decrypt(-73, ""))));
                dl.setLinkGroup(result.getString(result.getColumnIndex(StringDecoder.decrypt(1715, ""))));
                String s_order = result.getString(result.getColumnIndex( StringDecoder.decrypt(2079, "")));
                if (s_order.isEmpty())
                    dl.setLinkOrder("");
                else {
                    dl.setLinkOrder(result.getString(result.getColumnIndex(StringDecoder.decrypt(145, ""))));
                }

                String isDynamicLink = result.getString(result.getColumnIndex(StringDecoder.decrypt(63, "")));
                boolean dynamic = isDynamicLink.equalsIgnoreCase("");
                dl.setDynamic(dynamic);
                if( dynamic ) {
                    dl.setLinkAction(result.getString(result.getColumnIndex(StringDecoder.decrypt(6, ""))));
                    dl.setLinkDataContent(result.getString(result.getColumnIndex(StringDecoder.decrypt(4, ""))));
                    dl.setLinkDescription(result.getString(result.getColumnIndex(StringDecoder.decrypt(38, ""))));
                    dl.setLinkPrimaryText(result.getString(result.getColumnIndex(StringDecoder.decrypt(361, ""))));
                    dl.setLinkSecondaryText(result.getString(result.getColumnIndex(StringDecoder.decrypt(387, ""))));
                    dl.setLinkLabel1(result.getString(result.getColumnIndex(StringDecoder.decrypt(987, ""))));
                    dl.setLinkLabel2(result.getString(result.getColumnIndex(StringDecoder.decrypt(129, ""))));
                    dl.setLinkLabel3(result.getString(result.getColumnIndex(StringDecoder.decrypt(6, ""))));
                    dl.setLinkLabel4(result.getString(result.getColumnIndex(StringDecoder.decrypt(837, ""))));
                    dl.setFeatureToken(result.getString(result.getColumnIndex(StringDecoder.decrypt(185, ""))));
                    dl.setLinkType(result.getString(result.getColumnIndex(StringDecoder.decrypt(2209, ""))));
                    dl.setLinkUrl(result.getString(result.getColumnIndex(StringDecoder.decrypt(122, ""))));
                    dl.setLinkUrlType(result.getString(result.getColumnIndex(StringDecoder.decrypt(49, ""))));
                    dl.setLinkIcon(result.getString(result.getColumnIndex(StringDecoder.decrypt(121, ""))));
                    dl.setBadgeCount(result.getString(result.getColumnIndex(StringDecoder.decrypt(42, ""))));
                    dl.setIconBrandable(Boolean.parseBoolean(result.getString(result.getColumnIndex(StringDecoder.decrypt(5, "")))));
                    dl.setTitleBarButtonLabel(result.getString(result.getColumnIndex(StringDecoder.decrypt(1215, ""))));
                    dl.setShowTitleBar(Boolean.parseBoolean(result.getString(result.getColumnIndex(StringDecoder.decrypt(21, "")))));
                    dl.setTitleBarText(result.getString(result.getColumnIndex(StringDecoder.decrypt(5, ""))));
                    if (result.getBlob(result.getColumnIndex(StringDecoder.decrypt(351, ""))) != null)
                        dl.setPostParams(result.getBlob(result.getColumnIndex(StringDecoder.decrypt(74, ""))));

                    // action run before the link: API call, confirmation dialog and spinner flag
                    DynamicLinkAction dlapre = new DynamicLinkAction();
                    DynamicLinkActionAPICall preApiCall = new DynamicLinkActionAPICall();
                    preApiCall.setOpId(result.getString(result.getColumnIndex(StringDecoder.decrypt(-14, ""))));
                    preApiCall.setActionLinkURL(result.getString(result.getColumnIndex(StringDecoder.decrypt(3, ""))));
                    preApiCall.setPostParams(result.getBlob(result.getColumnIndex(StringDecoder.decrypt(8, ""))));
                    DynamicLinkShowDialog dialog = new DynamicLinkShowDialog();
                    dialog.setActionTitle(result.getString(result.getColumnIndex(StringDecoder.decrypt(3591, ""))));
                    dialog.setActionDescription(result.getString(result.getColumnIndex(StringDecoder.decrypt(28, ""))));
                    dialog.setActionPositiveButtonLabel(result.getString(result.getColumnIndex(StringDecoder.decrypt(4, ""))));
                    dialog.setActionNegativeButtonLabel(result.getString(result.getColumnIndex(StringDecoder.decrypt(1269, ""))));
                    dlapre.setDynamicLinkActionAPICall(preApiCall);
                    dlapre.setDynamicLinkShowDialog(dialog);
                    dlapre.setShowSpinner(Boolean.parseBoolean(result.getString(result.getColumnIndex(StringDecoder.decrypt(4, "")))));
                    dl.setPreAction(dlapre);

                    // action run after the link, built the same way
                    DynamicLinkAction dlapost = new DynamicLinkAction();
                    DynamicLinkActionAPICall postApiCall = new DynamicLinkActionAPICall();
                    postApiCall.setOpId(result.getString(result.getColumnIndex(StringDecoder.decrypt(3, ""))));
                    postApiCall.setActionLinkURL(result.getString(result.getColumnIndex(StringDecoder.decrypt(5, ""))));
                    postApiCall.setPostParams(result.getBlob(result.getColumnIndex(StringDecoder.decrypt(5, ""))));
                    DynamicLinkShowDialog dialog1 = new DynamicLinkShowDialog();
                    dialog1.setActionTitle(result.getString(result.getColumnIndex(StringDecoder.decrypt(31, ""))));
                    dialog1.setActionDescription(result.getString(result.getColumnIndex(StringDecoder.decrypt(139, ""))));
                    dialog1.setActionPositiveButtonLabel(result.getString(result.getColumnIndex(StringDecoder.decrypt(1581, ""))));
                    dialog1.setActionNegativeButtonLabel(result.getString(result.getColumnIndex(StringDecoder.decrypt(-74, ""))));
                    dlapost.setDynamicLinkActionAPICall(postApiCall);
                    dlapost.setDynamicLinkShowDialog(dialog1);
                    dlapost.setShowSpinner(Boolean.parseBoolean(result.getString(result.getColumnIndex(StringDecoder.decrypt(45, "")))));
                    dl.setPostAction(dlapost);
                }
                ret.add(dl);
            }
            if (!result.isClosed()) {
                result.close();
            }
        }
        return ret;
    }

    public void dispatch(final String referenceId, String linkUrl, final ListLoadListener callback) {
        Logger.log(StringLookup.decode("", 165));
        String value = CardDataHelper.getValue(linkUrl);
        if (!TextUtils.isEmpty(value)) {
            String params = StringLookup.decode("", -7);
            params += referenceId;
            params += StringLookup.decode("", 1121);
            params += this.encodeParam(value);
            params += StringLookup.decode("", 159);
            params += true;
            params += StringLookup.decode("", 5);

            this.callback = callback;
            this.evaluateScript(params, referenceId, linkUrl, callback);
        }
    }
}
