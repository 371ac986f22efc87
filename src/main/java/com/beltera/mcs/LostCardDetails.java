/*
 * A mutable holder for the fields of a lost-card report, filled in through its setters.
 * hasContactDetails tells whether an email or mobile value is present. formatSummary builds
 * multi-line text from the email, mobile, date of birth, reason and branch, in that fixed order.
 * No setter validates its input, so any field may be null or empty when the summary is built.
 */
package com.beltera.mcs;

import org.apache.commons.lang3.StringUtils;

public class LostCardDetails {

    /**
     * All string fields start as null until set; formatSummary treats null and empty alike through
     * StringUtils.isEmpty.
     */
    private String cardNumber;
    private String name;
    private String address;
    private String city;
    private String postcode;
    private String phone;
    private String mobile;
    private String email;
    private String reason;
    private String branch;
    private String comment;
    private String extra;
    private String note;

    /**
     * These flags start false.
     */
    private boolean replacementRequested;
    private boolean verified;
    private boolean cardBlocked;
    private String dateOfBirth;

    public String getName() {

        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getPhone() {
        return phone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getReason() {
        return reason;
    }

    public String getComment() {
        return comment;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getBranch() {
        return branch;
    }

    public boolean isReplacementRequested() {
        return replacementRequested;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isCardBlocked() {
        return cardBlocked;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setReplacementRequested(boolean replacementRequested) {
        this.replacementRequested = replacementRequested;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setCardBlocked(boolean cardBlocked) {
        this.cardBlocked = cardBlocked;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * True when either email or mobile is non-empty. A value made only of spaces still counts,
     * since isEmpty checks length and not blanks.
     */
    public boolean hasContactDetails() {
        return !(StringUtils.isEmpty(email) && StringUtils.isEmpty(mobile));
    }

    /**
     * Builds the summary with each present field on its own line and the branch last, with no
     * newline after it. If every field is empty, the result is "".
     */
    public String formatSummary() {

        String details = "";

        if (!StringUtils.isEmpty(getEmail())) {
            details = new StringBuilder(details)
                    .append(getEmail())
                    .append("\n")
                    .toString();
        }
        if (!StringUtils.isEmpty(getMobile())) {
            details = new StringBuilder(details)
                    .append(getMobile())
                    .append("\n")
                    .toString();
        }

        // The date of birth and reason share one line, joined by a decoded separator, only when
        // both are present; otherwise whichever one exists gets its own line.
        if (!StringUtils.isEmpty(getDateOfBirth()) && !StringUtils.isEmpty(getReason())) {

            details = new StringBuilder(details)
                    .append(getDateOfBirth())
                    .append(XorStringDecoder.decodeString("(%", 4))
                    .append(getReason())
                    .append("\n")
                    .toString();


        } else if (!StringUtils.isEmpty(getDateOfBirth())) {
            details = new StringBuilder(details)
                    .append(getDateOfBirth())
                    .append("\n")
                    .toString();

        } else if (!StringUtils.isEmpty(getReason())) {
            details = new StringBuilder(details)
                    .append(getReason())
                    .append("\n")
                    .toString();
        }
        // The branch is appended without a newline, so it is the only part that can leave the text
        // ending in anything but a line break.
        if (!StringUtils.isEmpty(getBranch())) {
            details = new StringBuilder(details)
                    .append(getBranch())
                    .toString();
        }

        // Drop a trailing comma
        int lastIndex = details.lastIndexOf(',');
        if (details.endsWith(",")) {
            details = details.substring(0, lastIndex);
        }

        return details;
    }
}
