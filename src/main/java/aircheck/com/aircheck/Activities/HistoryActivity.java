/*
 * Shows the saved mileage records as a list. onCreate reads every record from SqliteMileageCal and
 * joins each of five columns into one space-separated string. It trims and splits those strings
 * into five parallel arrays, then binds CustomAdapter to the list view. The adapter reads those
 * arrays by row position. The back arrow and the system back key both open Main_menu_Activity and
 * close this screen.
 */
package aircheck.com.aircheck.Activities;

import aircheck.com.aircheck.BeanClass.CalMileageBeanClass;
import aircheck.com.aircheck.R;
import aircheck.com.aircheck.UItils.SqliteMileageCal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class HistoryActivity extends AppCompatActivity {
    CustomAdapter customAdapter;
    /**
     * Each starts as a single space and gains a trailing space per record; trim removes both ends
     * before splitting.
     */
    String s1 = " ", s2 = " ", s3 = " ", s4 = " ", s5 = " ";
    /**
     * Parallel arrays indexed by row position, filled in onCreate: date, mileage, fuel, result and
     * distance.
     */
    String data1[] = null;
    String data2[] = null;
    String data3[] = null;
    String data4[] = null;
    String data5[] = null;
    LayoutInflater layoutInflater;
    ListView listView;
    SqliteMileageCal sqliteMileageCal;
    String string1[] = {"Punjab", "Himachal", "Delhi", "Haryana", "Dehradun", "Jalandhar", "Amritsar", "Ludhiana", "Pathankot"};
    String string3[] = {"Punjab", "Himachal", "Delhi", "Haryana", "Dehradun", "Jalandhar", "Amritsar", "Ludhiana", "Pathankot"};

    String string4[] = {"Punjab", "Himachal", "Delhi", "Haryana", "Dehradun", "Jalandhar", "Amritsar", "Ludhiana", "Pathankot"};
    String string2[] = {"Punjab", "Himachal", "Delhi", "Haryana", "Dehradun", "Jalandhar", "Amritsar", "Ludhiana", "Pathankot"};
ImageView backImage;
    Context context;
    TextView title;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        context = this;
        // The adapter holds no data of its own; it reads the outer arrays only when the ListView
        // asks, which is after setAdapter below.
        customAdapter = new CustomAdapter();

 sqliteMileageCal = new SqliteMileageCal(context);
        List<CalMileageBeanClass> list = sqliteMileageCal.getAllMileages();
        // Each column is collected as a space-separated string and split into per-row arrays below
        for (CalMileageBeanClass calMileageBeanClass : list) {

            Log.e("dateField123", calMileageBeanClass.getDateField(context));
            // Example: two records dated d1 and d2 build s1 as " d1 d2 ", which trims to "d1 d2"
            // and splits to ["d1", "d2"].
            s1 = s1 + calMileageBeanClass.getDateField(context) +" ";
            s2 = s2 + calMileageBeanClass.getMileage(context) + " ";
            s3 = s3 + calMileageBeanClass.getFuel(context) + " ";
            s4 = s4 + calMileageBeanClass.getResult(context) + " ";
            s5 = s5 + calMileageBeanClass.getDistance(context) + " ";
        }

        Log.e("list", list + "");
        // With no records s1 stays " ", trims to "" and splits to a one-element array [""], so the
        // list then shows a single row of empty text.
        s1 = s1.trim();
        s2 = s2.trim();
        s3 = s3.trim();
        s4 = s4.trim();
        s5 = s5.trim();
        data1 = s1.split(" ");
        data2 = s2.split(" ");
        data3 = s3.split(" ");
        data4 = s4.split(" ");
        data5 = s5.split(" ");
        Log.e("length",
                "" + data1.length + data2.length + data3.length + data4.length + data5.length);
        listView = (ListView) findViewById(R.id.listView11);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listView.setAdapter(customAdapter);
        backImage=(ImageView)findViewById(R.id.id_back_press);
        title=(TextView)findViewById(R.id.id_tv_title);
        title.setText(R.string.history);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,Main_menu_Activity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; the main menu is then started explicitly, as with
        // the back arrow.
        super.onBackPressed();
        Intent intent=new Intent(context,Main_menu_Activity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Inner class, so it reads the enclosing activity's data arrays directly.
     */
    public class CustomAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // Row count comes from the mileage array; each record adds one value to every column,
            // so the other arrays normally have the same length.
            return data2.length;
        }

        @Override
        public Object getItem(int position) {
            // Rows are addressed only by position in getView, so no item object is supplied.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View mycustomview = getLayoutInflater().inflate(R.layout.customviewhistory, parent, false);
            TextView t11 = (TextView) mycustomview.findViewById(R.id.textView1);
            TextView t12 = (TextView) mycustomview.findViewById(R.id.textView2);
            TextView t13 = (TextView) mycustomview.findViewById(R.id.textView3);
            TextView t14 = (TextView) mycustomview.findViewById(R.id.textView4);
            t11.setText(data1[position]);
            t12.setText(data2[position]);
            t13.setText(data3[position]);
            // Result and distance share the fourth text view, joined by a space.
            t14.setText(data4[position] + " " + data5[position]);

            return mycustomview;
        }

    }
}
