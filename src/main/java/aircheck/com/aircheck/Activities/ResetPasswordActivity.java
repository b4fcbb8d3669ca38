/*
 * Lets the user set a new password. The reset button reads both fields and rejects a blank first
 * field. When the two entries match, it stores the password through SharedPrefernenceClass and
 * opens Dashboard_Activity; otherwise it shows a mismatch toast. The back arrow returns to
 * ForgetPasswordScreen. onCreate must call getID before Listeners and setText, since both use the
 * views that getID looks up.
 */
package aircheck.com.aircheck.Activities;

import aircheck.com.aircheck.R;
import aircheck.com.aircheck.UItils.SharedPrefernenceClass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class ResetPasswordActivity extends AppCompatActivity {
    private Button resetPAssword;
    private EditText userPassword;
    private EditText conformUserPassword;
    private String password, conformPassword;
    Context context;
    private TextView titleText;
private ImageView backImage;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        context = this;
        getID();
        Listeners();
        titleText.setText(R.string.resetpassword);
    }

    public void getID() {
        titleText=(TextView)findViewById(R.id.id_tv_title);
        resetPAssword = (Button) findViewById(R.id.resetPasswordButton);
        userPassword = (EditText) findViewById(R.id.recoverPassword1);
        conformUserPassword = (EditText) findViewById(R.id.recoverPassword2);
        backImage=(ImageView)findViewById(R.id.id_back_press);
    }

    public void Listeners() {
        resetPAssword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads fresh text from both fields on every click.
                getUSerData();
                // Only the first field is checked for blank input, so whitespace-only entries are
                // rejected. A blank confirmation with a non-blank password falls through to the
                // mismatch branch.
                if (password.trim().equals("")) {
                    SharedPrefernenceClass.ShowToast(context, "Both Field Are Mandatory");
                } else if (password.equals(conformPassword)) {
                    SharedPrefernenceClass.setPassword(context,password);
                    SharedPrefernenceClass.ShowToast(context, "Passwors Reset Sucessfully");
                    Intent intent = new Intent(context, Dashboard_Activity.class);
                    startActivity(intent);
                    // Finishing removes the reset screen, so back from the dashboard does not
                    // return here.
                    finish();
                } else {
                    SharedPrefernenceClass.ShowToast(context, "Password MisMatch");
                }
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ForgetPasswordScreen.class);
                startActivity(intent);
                finish();
            }
        });
    }

    public void getUSerData() {
        password = userPassword.getText().toString();
        conformPassword = conformUserPassword.getText().toString();
    }
}
