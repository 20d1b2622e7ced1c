/*
 * Keeps a statement field that always starts with a fixed prefix string, limits the text typed
 * after that prefix to 170 characters, and shows how many are left. A text watcher restores the
 * prefix if it is deleted and rolls back any edit past the limit. The next button only registers
 * the activity through setListener, while onStop2 starts the camera activity with the typed text
 * minus the prefix. onCreate must bind the views before initStatementField reads them.
 */
package net.dorsara.brivaro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.dorsara.brivaro.R;

import unnamed.CardFormatter;
import unnamed.LifecycleListener;

public class WomanTreatyStatementActivity extends ListenerActivity implements LifecycleListener {


    public static final String TAG = WomanTreatyStatementActivity.class.getSimpleName();
    @BindView(R.id.woman_treaty_statement_cause)
    protected EditText mEdStatementCause;
    @BindView(R.id.idTvRemainWordings)
    TextView mTvRemainWords;
    private int maxBodyLength;
    private String currentText;
    private String statementPrefix;


    // Shows how many characters are left after the fixed prefix
    private void updateRemainingCount() {
        int stspl = statementPrefix.length();
        // Only characters after the prefix count toward the limit: with a 10-character prefix and
        // 40 characters in the field, 170 - (40 - 10) leaves 140.
        int rescl = maxBodyLength - (currentText.length() - stspl);

        // A negative result leaves the label showing its previous value.
        if (rescl >= 0) {
            mTvRemainWords.setText(CardFormatter.formatInteger(rescl));
        }
    }

    private void setupToolbar() {
        setupToolbar(true, getString(R.string.woman_treaty_statement_title));
    }

    public static Intent createIntent(Context context, boolean reset) {
        return BaseActivity.createLaunchIntent(context, reset, WomanTreatyStatementActivity.class);
    }

    private void initStatementField() {
        statementPrefix = getString(R.string.woman_treaty_statement_statement_begin);
        currentText = mEdStatementCause.getText().toString();
        // The limit covers the body only, so the field may hold up to prefix length + 170
        // characters.
        maxBodyLength = 170;

        // Puts the cursor after any text already present so typing starts after the prefix.
        mEdStatementCause.setSelection(mEdStatementCause.getText().length());

        mEdStatementCause.addTextChangedListener(new TextWatcher() {
            //Set a pretext for every new sentence
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshots the text before each edit so onTextChanged can roll back to it.
                currentText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // setText re-enters this watcher; at exactly prefix length the nested call takes
                // the last branch and refreshes the snapshot and the count.
                if (mEdStatementCause.getText().length() < statementPrefix.length()) {
                    mEdStatementCause.setText(statementPrefix);
                    mEdStatementCause.setSelection(mEdStatementCause.getText().length());
                } else if (mEdStatementCause.getText().length() > statementPrefix.length() + maxBodyLength) {
                    mEdStatementCause.setText(currentText);
                    mEdStatementCause.setSelection(mEdStatementCause.getText().length());
                } else {
                    currentText = mEdStatementCause.getText().toString();
                    updateRemainingCount();
                }
            }
        });
        // Shows the count for the text already present before any edit fires the watcher.
        updateRemainingCount();
    }


    @Override
    public void onStart2() {

    }

    @Override
    public void onStop2() {
        String declaraPrefix = mEdStatementCause.getText().toString();
        // replace drops every occurrence of the prefix, not only the leading one.
        declaraPrefix = declaraPrefix.replace(statementPrefix, "");
        startActivity(WomanTreatyCamActivity.createIntent(this,
                false,
                declaraPrefix));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_woman_treaty_statement);

        // Binding must follow setContentView so the views exist, and precede initStatementField,
        // which dereferences them.
        ButterKnife.bind(this);

        setupToolbar();
        initStatementField();
    }

    @OnClick(R.id.woman_treaty_statement_next)
    protected void onNext() {
        setListener(this);
    }
}
