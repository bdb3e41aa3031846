package com.obvelix.sda;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import sda.core.ToastHelper;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaSDAConfig;
import sda.core.table.TabelaTechExConfig;

/**
 * Chooses the profile to practise with: an existing one from the list, or a new one from the
 * name and e-mail form. The app then goes on through SplashScreen.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TabelaProfile tProfile;
    private TabelaSDAConfig tSDAConfig;
    private List<String> idList;
    private EditText et_login_user_name;
    private EditText et_login_user_email;
    private ToastHelper toastHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        tProfile = TabelaProfile.getInstance(this);
        tSDAConfig = TabelaSDAConfig.getInstance(this);
        toastHelper = new ToastHelper(this);

        et_login_user_name = (EditText) findViewById(R.id.et_login_user_name);
        et_login_user_email = (EditText) findViewById(R.id.et_login_user_email);
        ((Button) findViewById(R.id.bt_login_create)).setOnClickListener(this);

        // The names and ids come from the same query, so a position picks the same user in both.
        idList = tProfile.getIdList();
        ListView lv_login_users = (ListView) findViewById(R.id.lv_login_users);
        lv_login_users.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, tProfile.getNamesList()));
        lv_login_users.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String idUser = idList.get(position);
        TabelaProfile.setCurrentIdUser(idUser);
        if(tSDAConfig.getIdUser().equals("")) {
            tSDAConfig.insert(idUser);
            tSDAConfig.updateFirstRun(idUser, 0);
        } else {
            tSDAConfig.updateIdUser(idUser);
        }
        goOn();
    }

    @Override
    public void onClick(View v) {
        // The same checks as AddProfileFragment: at most 64 characters each, a name of at least 3.
        String name = et_login_user_name.getText().toString();
        String email = et_login_user_email.getText().toString();
        if(name.length() > 64 || email.length() > 64) {
            toastHelper.showToast(getString(R.string.to_long_name_or_email));
            return;
        }
        if(name.length() < 3) {
            toastHelper.showToast(getString(R.string.to_short_name));
            return;
        }
        String idUser = tProfile.insert(name, email, "ic_user.png");
        if(tSDAConfig.getIdUser().equals("")) {
            // The first profile: its row has first_run 1, so SplashScreen seeds the user's data.
            tSDAConfig.insert(idUser);
        } else {
            TabelaTechExConfig.getInstance(this).insert(idUser);
            tSDAConfig.updateIdUser(idUser);
        }
        TabelaProfile.setCurrentIdUser(idUser);
        goOn();
    }

    private void goOn() {
        Intent intent = new Intent(this, SplashScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
