/*
 * Declares the Retrofit endpoints. Each method posts a form-encoded body to a path under
 * ApiClient's base URL and returns a Call that the caller enqueues, usually with ApiClient.reply.
 * Sign-up, verification and sign-in identify the user by mobile number, and the app detail and
 * training calls send only app_key. The remaining calls send the token saved by PrefsHelper as
 * their first field.
 */
package app.api;

import com.matkakalyansatta.app.responseclass.DataApp;
import com.matkakalyansatta.app.responseclass.DataDesawarList;
import com.matkakalyansatta.app.responseclass.DataDisawarWin;
import com.matkakalyansatta.app.responseclass.DataLogIN;
import com.matkakalyansatta.app.responseclass.DataMain;
import com.matkakalyansatta.app.responseclass.DataPlayTraining;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's server calls. Every call posts form fields; a session is named by its token.
 */
public interface ApiService {
    /**
     * Sends only app_key; the reply comes back as DataPlayTraining.
     */
    @FormUrlEncoded
    @POST("api/getPlayTraining")
    Call<DataPlayTraining> getPlayTraining(@Field("app_key") String appKey);

    /**
     * Its reply carries the marquee text and contact details that DashboardActivity.loadAppDetails
     * saves.
     */
    @FormUrlEncoded
    @POST("api/getAppDetails")
    Call<DataApp> getAppDetails(@Field("app_key") String appKey);

    /**
     * Its reply is a plain DataMain status with no login data; only verifyUser and signIn return
     * DataLogIN.
     */
    @FormUrlEncoded
    @POST("api/signUp")
    Call<DataMain> signUp(@Field("username") String userName, @Field("mobile") String mobile);

    /**
     * Posts the mobile number together with the one-time code the user entered.
     */
    @FormUrlEncoded
    @POST("api/verifyUser")
    Call<DataLogIN> verifyUser(@Field("mobile") String mobile, @Field("otp") String otp);

    /**
     * Posts only the mobile number; no token is sent at this step.
     */
    @FormUrlEncoded
    @POST("api/signIn")
    Call<DataLogIN> signIn(@Field("mobile") String mobile);

    /**
     * Posts the session token with the entered PIN and gets DataLogIN back.
     */
    @FormUrlEncoded
    @POST("api/securityPin")
    Call<DataLogIN> securityPin(@Field("token") String token, @Field("pin") String pin);

    /**
     * Sends app_key alongside the token and returns the same DataLogIN shape as sign-in.
     */
    @FormUrlEncoded
    @POST("api/getUserDetails")
    Call<DataLogIN> getUserDetails(@Field("token") String token, @Field("app_key") String appKey);

    /** market is "main", "starline" or "desawar"; data.chart is set for "desawar". */
    @FormUrlEncoded
    @POST("api/getGames")
    Call<DataDesawarList> getGames(@Field("token") String token, @Field("market") String market);

    /** data is the wallet balance. */
    @FormUrlEncoded
    @POST("api/getWallet")
    Call<DataPlayTraining> getWallet(@Field("token") String token);

    /** data is the number of notices. */
    @FormUrlEncoded
    @POST("api/getNotices")
    Call<DataPlayTraining> getNotices(@Field("token") String token);

    /** bids is "digit:points" pairs joined by commas. */
    @FormUrlEncoded
    @POST("api/placeBid")
    Call<DataMain> placeBid(@Field("token") String token, @Field("market") String market, @Field("game_id") String gameId, @Field("type") String type, @Field("bids") String bids);

    /**
     * Posts the recipient's mobile number and the amount as text fields alongside the token.
     */
    @FormUrlEncoded
    @POST("api/transferPoints")
    Call<DataMain> transferPoints(@Field("token") String token, @Field("mobile") String mobile, @Field("amount") String amount);

    /**
     * BActivity passes five trimmed, non-empty values in this order: holder name, account number,
     * IFSC code, bank name, branch address.
     */
    @FormUrlEncoded
    @POST("api/updateBankDetails")
    Call<DataMain> updateBankDetails(@Field("token") String token, @Field("account_holder_name") String accountHolderName, @Field("bank_account_no") String accountNumber, @Field("ifsc_code") String ifscCode, @Field("bank_name") String bankName, @Field("branch_address") String branchAddress);

    /** from and to are yyyy-MM-dd, both inclusive. */
    @FormUrlEncoded
    @POST("api/bidHistory")
    Call<DataDisawarWin> bidHistory(@Field("token") String token, @Field("market") String market, @Field("from") String from, @Field("to") String to);

    /**
     * Takes the same fields and the same inclusive date range as bidHistory, with wins returned in
     * a DataDisawarWin.
     */
    @FormUrlEncoded
    @POST("api/winHistory")
    Call<DataDisawarWin> winHistory(@Field("token") String token, @Field("market") String market, @Field("from") String from, @Field("to") String to);
}
