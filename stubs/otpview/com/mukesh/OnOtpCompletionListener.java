// Stand-in for OtpView (com.github.mukeshsolanki:android-otpview-pinview), which no registry
// serves: told the code once all its digits are typed.
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
