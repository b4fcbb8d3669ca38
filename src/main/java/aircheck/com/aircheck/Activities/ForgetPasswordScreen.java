/*
 * Password-recovery screen that checks the typed email only against local data. If
 * SharedPrefernenceClass.isEmailValid accepts its format and it equals the stored email,
 * ResetPasswordActivity opens; otherwise a toast says which check failed. The back arrow goes to
 * Dashboard_Activity and closes this screen.
 */
package aircheck.com.aircheck.Activities;

import aircheck.com.aircheck.Fonts.Font_Setting;
import aircheck.com.aircheck.R;
import aircheck.com.aircheck.UItils.SharedPrefernenceClass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class ForgetPasswordScreen extends AppCompatActivity {
    private ImageView backButton;
    private EditText userEmail;
    private Button validateEmail;
    private String emailID;
    Context context;
    private Font_Setting ft_setting;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        context = this;
        // Keeps the keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Views must be bound before Listeners and setFont run, since both dereference them.
        getID();
        Listeners();
        setFont();
        title.setText(R.string.recoverpassword);
    }

    public void getID() {
        userEmail = (EditText) findViewById(R.id.recoverEmail);
        backButton = (ImageView) findViewById(R.id.id_back_press);
        validateEmail = (Button)findViewById(R.id.id_submit_button);
        title = (TextView) findViewById(R.id.id_tv_title);

    }

    public void Listeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Dashboard_Activity.class);
                startActivity(intent);
                finish();
            }
        });
        validateEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailID = userEmail.getText().toString();
                if (SharedPrefernenceClass.isEmailValid(emailID)) {
                    // An exact, case-sensitive match against the one stored email; this screen is
                    // not finished, so it stays under the reset screen.
                    if(emailID.equals(SharedPrefernenceClass.getEmailId(context))){
                        Intent intent = new Intent(context, ResetPasswordActivity.class);
                        startActivity(intent);
                    }else {
                        SharedPrefernenceClass.ShowToast(context, "EmailId not Registered With us");
                    }
                } else {
                    SharedPrefernenceClass.ShowToast(context, "Email Format is Invalid");
                }
            }
        });

    }
    /**
     * Applies the custom font to the email field only.
     */
    public void setFont(){
        ft_setting = new Font_Setting();
        ft_setting.edt_font(context,userEmail);
    }
}
