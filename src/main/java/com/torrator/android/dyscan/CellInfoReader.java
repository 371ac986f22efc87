/*
 * Gathers radio details from the telephony service and writes them into a JsonBuilder. The
 * constructor obtains the TelephonyManager once. collectCellInfo then fills the four public fields
 * and emits them, so the fields hold only what the most recent call stored. When both runtime
 * permission checks pass, it walks every visible cell. Otherwise it falls back to the single
 * current network operator.
 */
package com.torrator.android.dyscan;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat$1;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.AwaitKt$1;

public final class CellInfoReader {
	public final Context context;
	public final TelephonyManager telephonyManager;
	/**
	 * These stay null until collectCellInfo assigns them. mccs and mncs are index-aligned: entry i
	 * of each comes from the same cell or operator string.
	 */
	public String[] operatorNames, mccs, mncs;
	public Integer phoneCount;
	
	/**
	 * The service name passed to getSystemService is computed at runtime, and the result is cast
	 * to TelephonyManager.
	 */
	public CellInfoReader(Activity context) {
		this.context = context;
		// String arguments are decoded at runtime
		int seed = WindowInsetsControllerCompat$1.split();
		this.telephonyManager = (TelephonyManager)context.getSystemService(
				WindowInsetsControllerCompat$1.split(80, seed * 4 % seed != 0
						? WindowInsetsControllerCompat$1.split(117, "") : ""));
	}
	
	/**
	 * Both permission checks must pass before per-cell data is read. Either way, phoneCount is
	 * always refreshed, and the same four values are written to json at the end.
	 */
	public final void collectCellInfo(JsonBuilder json) {
		// String arguments are decoded at runtime
		int seed = AwaitKt$1.substring();
		boolean permission = ContextCompat.checkSelfPermission(context, 
				AwaitKt$1.substring(seed * 4 % seed != 0
						? AwaitKt$1.substring("", 100) : "", 36)) 
			== PackageManager.PERMISSION_GRANTED;
		seed = AwaitKt$1.substring();
		boolean otherPermission = ContextCompat.checkSelfPermission(context, 
				AwaitKt$1.substring(seed * 3 % seed != 0
						? WindowInsetsControllerCompat$1.split(32, "") : "", 110)) 
			== PackageManager.PERMISSION_GRANTED;
		if (permission && otherPermission) {
			List<CellInfo> allCellInfo = telephonyManager.getAllCellInfo();
			ArrayList<String> operators = new ArrayList<>();
			ArrayList<String> mccs = new ArrayList<>();
			ArrayList<String> mncs = new ArrayList<>();
			// getAllCellInfo can return null. The lists then stay empty, and only the
			// operator-name fallback below fills anything.
			if (allCellInfo != null) {
				for (CellInfo cell : allCellInfo) {
					String mcc = null;
					String mnc = null;
					// The GSM, WCDMA and LTE branches share one pattern. On API 28 and up they
					// read the operator name and string codes. Below that, they read only integer
					// codes, map UNAVAILABLE to null, and gather no names at all.
					if (cell instanceof CellInfoGsm) {
						CellIdentityGsm lte = ((CellInfoGsm)cell).getCellIdentity();
						
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
							CharSequence operatorAlphaLong = lte.getOperatorAlphaLong();
							if (operatorAlphaLong != null)
								operators.add(operatorAlphaLong.toString());
							mcc = lte.getMccString();
						} else {
							int mccInt = lte.getMcc();
							if (mccInt != CellInfo.UNAVAILABLE)
								mcc = Integer.toString(mccInt);
						}
						
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
							mnc = lte.getMncString();
						} else {
							int mncInt = lte.getMnc();
							if (mncInt != CellInfo.UNAVAILABLE)
								mnc = Integer.toString(mncInt);
						}
						
						// A cell lacking either code is skipped, so the mccs and mncs lists never
						// fall out of step. Its operator name, if any, has already been added.
						if (mcc == null || mnc == null)
							continue;
					} else if (cell instanceof CellInfoWcdma) {
						CellIdentityWcdma lte = ((CellInfoWcdma)cell).getCellIdentity();
						
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
							CharSequence operatorAlphaLong = lte.getOperatorAlphaLong();
							if (operatorAlphaLong != null)
								operators.add(operatorAlphaLong.toString());
							mcc = lte.getMccString();
						} else {
							int mccInt = lte.getMcc();
							if (mccInt != CellInfo.UNAVAILABLE)
								mcc = Integer.toString(mccInt);
						}
						
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
							mnc = lte.getMncString();
						} else {
							int mncInt = lte.getMnc();
							if (mncInt != CellInfo.UNAVAILABLE)
								mnc = Integer.toString(mncInt);
						}
						
						if (mcc == null || mnc == null)
							continue;
					} else if (cell instanceof CellInfoLte) {
						CellIdentityLte lte = ((CellInfoLte)cell).getCellIdentity();
						
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
							CharSequence operatorAlphaLong = lte.getOperatorAlphaLong();
							if (operatorAlphaLong != null)
								operators.add(operatorAlphaLong.toString());
							mcc = lte.getMccString();
						} else {
							int mccInt = lte.getMcc();
							if (mccInt != CellInfo.UNAVAILABLE)
								mcc = Integer.toString(mccInt);
						}
						
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
							mnc = lte.getMncString();
						} else {
							int mncInt = lte.getMnc();
							if (mncInt != CellInfo.UNAVAILABLE)
								mnc = Integer.toString(mncInt);
						}
						
						if (mcc == null || mnc == null)
							continue;
					} else if (cell instanceof CellInfoCdma) {
						CellIdentityCdma lte = ((CellInfoCdma)cell).getCellIdentity();
						
						CharSequence operatorAlphaLong = lte.getOperatorAlphaLong();
						if (operatorAlphaLong != null)
							operators.add(operatorAlphaLong.toString());
						continue;
					} else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && cell instanceof CellInfoTdscdma) {
						CellIdentityTdscdma lte = ((CellInfoTdscdma)cell).getCellIdentity();
						
						CharSequence operatorAlphaLong = lte.getOperatorAlphaLong();
						if (operatorAlphaLong != null)
							operators.add(operatorAlphaLong.toString());
						
						mcc = lte.getMccString();
						mnc = lte.getMncString();
						
						if (mcc != null && mnc != null) {
							mccs.add(mcc);
							mncs.add(mnc);
						}
						continue;
					} else {
						seed = AwaitKt$1.substring();
						StringBuilder message = new StringBuilder(AwaitKt$1.substring(seed * 5 % seed == 0 ? ""
								: WindowInsetsControllerCompat$1.split(120, ""), 38)).append(cell);
						seed = AwaitKt$1.substring();
						message.append(AwaitKt$1.substring(seed * 4 % seed != 0
								? WindowInsetsControllerCompat$1.split(59, "") : "", 9));
						DebugLog.logInfo(message.toString());
						continue;
					}
					// This is reached only from the GSM, WCDMA and LTE branches, after both codes
					// were confirmed non-null.
					mccs.add(mcc);
					mncs.add(mnc);
				}
			}
			// If no cell supplied a name, the network operator name is the single entry. It is
			// taken as returned, without a null check.
			if (operators.size() == 0)
				operators.add(telephonyManager.getNetworkOperatorName());
			
			this.operatorNames = operators.toArray(new String[operators.size()]);
			this.mccs = mccs.toArray(new String[mccs.size()]);
			this.mncs = mncs.toArray(new String[mncs.size()]);
			this.phoneCount = telephonyManager.getPhoneCount();
		} else {
			// Fallback path. operatorNames is replaced only when the name is non-null, and mccs
			// and mncs only when the operator string is non-empty. Otherwise they keep values from
			// an earlier call, or stay null.
			this.phoneCount = telephonyManager.getPhoneCount();
			String operatorName = telephonyManager.getNetworkOperatorName();
			if (operatorName != null)
				operatorNames = new String[] { operatorName };
			
			String network_operator = telephonyManager.getNetworkOperator();
			if (!TextUtils.isEmpty(network_operator)) {
				// The first three characters become the country code and the rest the network
				// code. For example, "310260" splits into "310" and "260". A non-empty string
				// shorter than three characters would make substring throw.
				String mcc = network_operator.substring(0, 3);
				String mnc = network_operator.substring(3);
				mccs = new String[] { mcc };
				mncs = new String[] { mnc };
			}
		}
		// The four values are written under keys computed at runtime. Any array that was never
		// assigned is passed as null.
		seed = AwaitKt$1.substring();
		json.putValue(
				AwaitKt$1.substring(seed * 5 % seed == 0 ? ""
						: WindowInsetsControllerCompat$1.split(64, ""), 189), phoneCount);
		seed = AwaitKt$1.substring();
		json.putValue(
				AwaitKt$1.substring(seed * 5 % seed == 0 ? ""
						: AwaitKt$1.substring("", 88), 4), mccs);
		seed = AwaitKt$1.substring();
		json.putValue(
				AwaitKt$1.substring(seed * 3 % seed != 0
						? WindowInsetsControllerCompat$1.split(76, "") : "", 2173), mncs);
		seed = AwaitKt$1.substring();
		json.putValue(
				AwaitKt$1.substring(seed * 4 % seed != 0
						? WindowInsetsControllerCompat$1.split(107, "") : "", 4), operatorNames);
	}
}
