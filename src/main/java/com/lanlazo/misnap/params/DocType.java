package com.lanlazo.misnap.params;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.io.Serializable;

import kotlinx.coroutines.AwaitKt$1;

public final class DocType implements Serializable {
	private final String type;

	/**
	 * Create a DocType from a string
	 *
	 * @param typeString The document type; null is stored as an empty string
	 */
	public DocType(String typeString) {
		if (typeString == null)
			type = "";
		else {
			type = typeString;
		}
	}

	/**
	 * The string representation of this DocType
	 *
	 * @return A string describing the document type
	 */
	@Override
	public String toString() {
		return type;
	}

	/**
	 * Reports whether the input matches the type
	 *
	 * @param input A string input representing a document type
	 * @return true if the input matches, false otherwise
	 */
	@Override
	public boolean equals(Object input) {
		if (input == null) {
			return false;
		}
		if (input instanceof String) {
			return type.equals(input);
		}
		if (input instanceof DocType) {
			return type.equals(input.toString());
		}
		return false;
	}

	/**
	 * Reports whether the document type is a check.
	 *
	 * @return true if the document is a check, false otherwise
	 */
	public boolean isCheck() {
		int testVal;
		int keyOffset;
		if (Integer.parseInt("") != 0) {
			testVal = 7;
			keyOffset = 1;
		} else {
			keyOffset = 3;
			testVal = 2;
		}
		int seed = 1;
		int factor = 1;
		int divisor = 1;
		if (testVal != 0) {
			seed = WindowInsetsControllerCompat$1.split();
			factor = 4;
			divisor = seed;
		}
		String subject = WindowInsetsControllerCompat$1.split(keyOffset, seed * factor % divisor != 0 ? WindowInsetsControllerCompat$1.split(42, "") : "");
		if (!type.startsWith(subject)) {
			int otherTestVal;
			int otherKeyOffset;
			if (Integer.parseInt("") != 0) {
				otherTestVal = 6;
				otherKeyOffset = 1;
			} else {
				otherTestVal = 15;
				otherKeyOffset = 2;
			}
			int otherSeed = 1;
			int otherFactor = 1;
			int otherDivisor = 1;
			if (otherTestVal != 0) {
				otherSeed = WindowInsetsControllerCompat$1.split();
				otherFactor = 2;
				otherDivisor = otherSeed;
			}
			if (!type.startsWith(WindowInsetsControllerCompat$1.split(otherKeyOffset, otherSeed * otherFactor % otherDivisor != 0 ? AwaitKt$1.substring("", 22) : "")))
				return false;
		}
		return true;
	}

	/**
	 * Reports whether the document type is a check front.
	 *
	 * @return true if the document is a check front, false otherwise
	 */
	public boolean isCheckFront() {
		int testVal;
		int keyOffset;
		if (Integer.parseInt("") != 0) {
			testVal = 6;
			keyOffset = 1;
		} else {
			keyOffset = -39;
			testVal = 8;
		}
		int seed = 1;
		int factor = 1;
		int divisor = 1;
		if (testVal != 0) {
			seed = WindowInsetsControllerCompat$1.split();
			factor = 2;
			divisor = seed;
		}
		String subject = WindowInsetsControllerCompat$1.split(keyOffset, seed * factor % divisor != 0 ? AwaitKt$1.substring("", 115) : "");
		if (!type.startsWith(subject)) {
			int otherTestVal;
			int otherKeyOffset;
			if (Integer.parseInt("") != 0) {
				otherTestVal = 5;
				otherKeyOffset = 1;
			} else {
				otherKeyOffset = 187;
				otherTestVal = 12;
			}
			int otherSeed = 1;
			int otherFactor = 1;
			int otherDivisor = 1;
			if (otherTestVal != 0) {
				otherSeed = WindowInsetsControllerCompat$1.split();
				otherFactor = 4;
				otherDivisor = otherSeed;
			}
			if (!type.startsWith(WindowInsetsControllerCompat$1.split(otherKeyOffset, otherSeed * otherFactor % otherDivisor != 0 ? WindowInsetsControllerCompat$1.split(9, "") : "")))
				return false;
		}
		return true;
	}

	/**
	 * Reports whether the document type is a check back.
	 *
	 * @return true if the document is a check back, false otherwise
	 */
	public boolean isCheckBack() {
		int testVal;
		int keyOffset;
		if (Integer.parseInt("") != 0) {
			testVal = 14;
			keyOffset = 1;
		} else {
			keyOffset = 83;
			testVal = 7;
		}
		int seed = 1;
		int factor = 1;
		int divisor = 1;
		if (testVal != 0) {
			seed = WindowInsetsControllerCompat$1.split();
			factor = 4;
			divisor = seed;
		}
		String subject = WindowInsetsControllerCompat$1.split(keyOffset, seed * factor % divisor != 0 ? WindowInsetsControllerCompat$1.split(35, "") : "");
		return type.startsWith(subject);
	}

	/**
	 * Reports whether the document type is an ID card front.
	 *
	 * @return true if the document is an ID card front, false otherwise
	 */
	public boolean isIdCardFront() {
		int seed = 1;
		int factor = 1;
		int divisor = 1;
		if (Integer.parseInt("") == 0) {
			seed = AwaitKt$1.substring();
			factor = 2;
			divisor = seed;
		}
		String subject = AwaitKt$1.substring(seed * factor % divisor != 0 ? WindowInsetsControllerCompat$1.split(33, "") : "", -43);
		return type.startsWith(subject);
	}

	/**
	 * Reports whether the document type is an ID card back.
	 *
	 * @return true if the document is an ID card back, false otherwise
	 */
	public boolean isIdCardBack() {
		int seed = 1;
		int factor = 1;
		int divisor = 1;
		if (Integer.parseInt("") == 0) {
			seed = AwaitKt$1.substring();
			factor = 3;
			divisor = seed;
		}
		String subject = AwaitKt$1.substring(seed * factor % divisor == 0 ? "" : AwaitKt$1.substring("", 44), -1);
		return type.startsWith(subject);
	}

	/**
	 * Reports whether the document type is a license.
	 *
	 * @return true if the document is a license, false otherwise
	 */
	public boolean isLicense() {
		int testVal;
		int keyOffset;
		if (Integer.parseInt("") != 0) {
			testVal = 11;
			keyOffset = 1;
		} else {
			testVal = 9;
			keyOffset = 9;
		}
		int seed = 1;
		int factor = 1;
		int divisor = 1;
		if (testVal != 0) {
			seed = WindowInsetsControllerCompat$1.split();
			factor = 5;
			divisor = seed;
		}
		String subject = WindowInsetsControllerCompat$1.split(keyOffset, seed * factor % divisor == 0 ? "" : AwaitKt$1.substring("", 76));
		return type.startsWith(subject);
	}

	/**
	 * Reports whether the document type is a Bill Pay.
	 *
	 * @return true if the document is a Bill Pay, false otherwise
	 */
	public boolean isBillPay() {
		int seed = 1;
		int factor = 1;
		int divisor = 1;
		if (Integer.parseInt("") == 0) {
			seed = AwaitKt$1.substring();
			factor = 5;
			divisor = seed;
		}
		String subject = AwaitKt$1.substring(seed * factor % divisor != 0 ? AwaitKt$1.substring("", 80) : "", 116);
		return type.equals(subject);
	}

	/**
	 * Reports whether the document is AutoInsurance.
	 *
	 * @return true if the document is AutoInsurance, false otherwise
	 */
	public boolean isAutoInsurance() {
		int testVal;
		int keyOffset;
		if (Integer.parseInt("") != 0) {
			testVal = 7;
			keyOffset = 1;
		} else {
			keyOffset = 3;
			testVal = 12;
		}
		int seed = 1;
		int factor = 1;
		int divisor = 1;
		if (testVal != 0) {
			seed = WindowInsetsControllerCompat$1.split();
			factor = 2;
			divisor = seed;
		}
		String subject = WindowInsetsControllerCompat$1.split(keyOffset, seed * factor % divisor == 0 ? "" : WindowInsetsControllerCompat$1.split(116, ""));
		return type.equals(subject);
	}

	/**
	 * Reports whether the document is a BalanceTransfer.
	 *
	 * @return true if the document is a BalanceTransfer, false otherwise
	 */
	public boolean isBalanceTransfer() {
		int seed = 1;
		int factor = 1;
		int divisor = 1;
		if (Integer.parseInt("") == 0) {
			seed = AwaitKt$1.substring();
			factor = 4;
			divisor = seed;
		}
		String subject = AwaitKt$1.substring(seed * factor % divisor != 0 ? AwaitKt$1.substring("", 22) : "", 5);
		return type.equals(subject);
	}

	/**
	 * Reports whether the document is a W2.
	 *
	 * @return true if the document is a W2, false otherwise
	 */
	public boolean isW2() {
		int seed = 1;
		int factor = 1;
		int divisor = 1;
		if (Integer.parseInt("") == 0) {
			seed = AwaitKt$1.substring();
			factor = 4;
			divisor = seed;
		}
		String subject = AwaitKt$1.substring(seed * factor % divisor == 0 ? "" : WindowInsetsControllerCompat$1.split(9, ""), 6);
		return type.equals(subject);
	}

	/**
	 * Reports whether the document is a Barcode.
	 *
	 * @return true if the document is a Barcode, false otherwise
	 */
	public boolean isBarcode() {
		int seed = 1;
		int factor = 1;
		int divisor = 1;
		if (Integer.parseInt("") == 0) {
			seed = AwaitKt$1.substring();
			factor = 5;
			divisor = seed;
		}
		String subject = AwaitKt$1.substring(seed * factor % divisor == 0 ? "" : AwaitKt$1.substring("", 111), -111);
		if (!type.equals(subject)) {
			int otherSeed = 1;
			int otherFactor = 1;
			int otherDivisor = 1;
			if (Integer.parseInt("") == 0) {
				otherSeed = AwaitKt$1.substring();
				otherFactor = 2;
				otherDivisor = otherSeed;
			}
			if (!type.equals(AwaitKt$1.substring(otherSeed * otherFactor % otherDivisor != 0 ? AwaitKt$1.substring("", 42) : "", 99)))
				return false;
		}
		return true;
	}

	/**
	 * Reports whether the document is a BusinessCard.
	 *
	 * @return true if the document is a BusinessCard, false otherwise
	 */
	public boolean isBusinessCard() {
		int seed = 1;
		int factor = 1;
		int divisor = 1;
		if (Integer.parseInt("") == 0) {
			seed = AwaitKt$1.substring();
			factor = 2;
			divisor = seed;
		}
		String subject = AwaitKt$1.substring(seed * factor % divisor != 0 ? WindowInsetsControllerCompat$1.split(60, "") : "", 2805);
		return type.equals(subject);
	}

	/**
	 * Reports whether the document is a CreditCard.
	 *
	 * @return true if the document is a CreditCard, false otherwise
	 */
	public boolean isCreditCard() {
		int testVal;
		int keyOffset;
		if (Integer.parseInt("") != 0) {
			testVal = 10;
			keyOffset = 1;
		} else {
			keyOffset = 2295;
			testVal = 11;
		}
		int seed = 1;
		int factor = 1;
		int divisor = 1;
		if (testVal != 0) {
			seed = WindowInsetsControllerCompat$1.split();
			factor = 2;
			divisor = seed;
		}
		String subject = WindowInsetsControllerCompat$1.split(keyOffset, seed * factor % divisor == 0 ? "" : AwaitKt$1.substring("", 113));
		return type.equals(subject);
	}

	/**
	 * Reports whether the document is a Passport.
	 *
	 * @return true if the document is a Passport, false otherwise
	 */
	public boolean isPassport() {
		int seed = 1;
		int factor = 1;
		int divisor = 1;
		if (Integer.parseInt("") == 0) {
			seed = AwaitKt$1.substring();
			factor = 3;
			divisor = seed;
		}
		String subject = AwaitKt$1.substring(seed * factor % divisor != 0 ? AwaitKt$1.substring("", 60) : "", 2065);
		return type.startsWith(subject);
	}

	/**
	 * Reports whether the document is a VIN.
	 *
	 * @return true if the document is a VIN, false otherwise
	 */
	public boolean isVin() {
		int testVal;
		int keyOffset;
		if (Integer.parseInt("") != 0) {
			testVal = 14;
			keyOffset = 1;
		} else {
			keyOffset = 103;
			testVal = 11;
		}
		int seed = 1;
		int factor = 1;
		int divisor = 1;
		if (testVal != 0) {
			seed = WindowInsetsControllerCompat$1.split();
			factor = 2;
			divisor = seed;
		}
		String subject = WindowInsetsControllerCompat$1.split(keyOffset, seed * factor % divisor != 0 ? WindowInsetsControllerCompat$1.split(28, "") : "");
		return type.equals(subject);
	}

	/**
	 * Reports whether the document is a Camera Only type.
	 *
	 * @return true if the document is a Camera Only type, false otherwise
	 */
	public boolean isCameraOnly() {
		int seed = 1;
		int factor = 1;
		int divisor = 1;
		if (Integer.parseInt("") == 0) {
			seed = AwaitKt$1.substring();
			factor = 3;
			divisor = seed;
		}
		String subject = AwaitKt$1.substring(seed * factor % divisor == 0 ? "" : AwaitKt$1.substring("", 61), 3);
		return type.equals(subject);
	}

	/**
	 * Reports whether the document is a TD1 MRZ.
	 *
	 * @return true if the document is a TD1 MRZ, false otherwise
	 */
	public boolean isTD1() {
		int seed = 1;
		int factor = 1;
		int divisor = 1;
		if (Integer.parseInt("") == 0) {
			seed = AwaitKt$1.substring();
			factor = 3;
			divisor = seed;
		}
		String subject = AwaitKt$1.substring(seed * factor % divisor != 0 ? AwaitKt$1.substring("", 66) : "", 323);
		return type.startsWith(subject);
	}

	/**
	 * Reports whether the document is a 1Line MRZ.
	 *
	 * @return true if the document is a 1Line MRZ, false otherwise
	 */
	public boolean is1LineMrz() {
		int seed = 1;
		int factor = 1;
		int divisor = 1;
		if (Integer.parseInt("") == 0) {
			seed = AwaitKt$1.substring();
			factor = 2;
			divisor = seed;
		}
		String subject = AwaitKt$1.substring(seed * factor % divisor == 0 ? "" : AwaitKt$1.substring("", 78), 118);
		return type.startsWith(subject);
	}

	/**
	 * Reports whether the document is an ID document (license, ID card, passport, TD1 or 1Line MRZ).
	 *
	 * @return true if the document is an ID document, false otherwise
	 */
	public boolean isIdDocument() {
		return isLicense() || isIdCardFront() || isIdCardBack() || isPassport() || isTD1() || is1LineMrz();
	}
}
