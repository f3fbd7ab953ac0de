/*
 * Shows one topic as HTML in a WebView. The category and position come from the intent extras. The
 * category picks an array of encoded entries; the shared header and the entry at that position are
 * each Base64-decoded and AES-decrypted, then joined into one HTML page. The WebView stays hidden
 * until a second after the page finishes loading, and long presses on it do nothing.
 */
package calmeno.mathematics.matrices;

import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class MainActivity2 extends AppCompatActivity {
    String category;
    ProgressBar progressBar;
    WebView myBrowser;
    private String[] bnkStrArray;
    /**
     * These constants feed getRaw and decrypt: a PBKDF2 key of keySize bits is derived from
     * plainText and AESSalt with pswdIterations rounds, then used with cypherInstance and the
     * fixed initializationVector.
     */
    private final static int keySize = 256;
    private final static int pswdIterations = 10;
    private final static String secretKeyInstance = "PBKDF2WithHmacSHA1";
    private final static String plainText = "sampleText";
    private final static String AESSalt = "exampleSalt22";
    private final static String initializationVector = "8119745113154120";
    private final static String cypherInstance = "AES/CBC/PKCS5Padding";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);

        progressBar = findViewById(R.id.progressBar4);

        myBrowser = findViewById(R.id.mybrowser);
        myBrowser.setVisibility(View.INVISIBLE);

        WebSettings webSettings = myBrowser.getSettings();
        webSettings.setJavaScriptEnabled(true);


        Bundle extras = getIntent().getExtras();

        TextView title = findViewById(R.id.product_details_title);

        String ti = extras.getString("title");

        title.setText(ti);

        category=extras.getString("category");

        String htmlString = null;
        // "pos" arrives as a String from MainActivity; a value that is not a number makes parseInt
        // throw before any content is built.
        int pos=Integer.parseInt(extras.getString("pos"));

        // Each branch decrypts the header and bnkStrArray[pos] and joins them in that order, so
        // pos 2 yields header plus entry 2. If decryption throws, the stack trace is printed and
        // htmlString stays null.
        if (category.equals("Matrices and Determinants")) {
            bnkStrArray=MasterData.getListOne();
            try {
                String decrypted1 = decrypt(MasterData.headData1());
                String decrypted2 = decrypt(bnkStrArray[pos]);
                htmlString = decrypted1 + decrypted2;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (category.equals("Applications of Matrices")){
            bnkStrArray=MasterData.getListTwo();
            try {
                String decrypted1 = decrypt(MasterData.headData1());
                String decrypted2 = decrypt(bnkStrArray[pos]);
                htmlString = decrypted1 + decrypted2;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (category.equals("Problems in Matrices")){
            bnkStrArray=MasterData.getListThree();
            try {
                String decrypted1 = decrypt(MasterData.headData1());
                String decrypted2 = decrypt(bnkStrArray[pos]);
                htmlString = decrypted1 + decrypted2;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The asset base URL lets relative links in the decrypted HTML, such as stylesheets or
        // images, resolve from the app's assets folder.
        myBrowser.loadDataWithBaseURL("file:///android_asset/",htmlString, "text/html", "utf-8",null);
        WebViewClientDemo webViewClient = new WebViewClientDemo();

        myBrowser.setWebViewClient(webViewClient);

        // Swallow long clicks so text cannot be selected or copied
        myBrowser.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        myBrowser.setLongClickable(false);
        myBrowser.setHapticFeedbackEnabled(false);

        myBrowser.setOnClickListener(null);
    }

    private class WebViewClientDemo extends WebViewClient{

        /**
         * Waits 1000 ms after the page finishes, then shows the WebView and removes the progress
         * bar, so the page is hidden until then.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Show the page and hide the progress bar after a short delay
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    myBrowser.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    Log.i("Tag", "Runnable running!");
                }
            };
            new Handler().postDelayed(r,1000);

        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Derives the key again on each call, then decrypts the Base64-decoded input in CBC mode with
     * the fixed IV and reads the plaintext as UTF-8. A wrong key or damaged input makes doFinal
     * throw, which goes to the caller.
     */
    public static String decrypt(String encrypted) throws Exception {
        byte[] ciphertext = Base64.decode(encrypted, Base64.DEFAULT);
        byte[] rawKey = getRaw(plainText, AESSalt);
        SecretKeySpec key = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance(cypherInstance);
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(initializationVector.getBytes()));
        byte[] decrypted = cipher.doFinal(ciphertext);
        return new String(decrypted, "UTF-8");
    }

    /**
     * Returns the derived key bytes. If the algorithm or key spec is rejected, it prints the stack
     * trace and returns a zero-length array, which decrypt then passes to SecretKeySpec.
     */
    private static byte[] getRaw(String plainText, String salt) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(secretKeyInstance);
            KeySpec spec = new PBEKeySpec(
                    plainText.toCharArray(),
                    salt.getBytes(),
                    pswdIterations,
                    keySize
            );
            return factory.generateSecret(spec).getEncoded();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        if (id==android.R.id.home)
        {
            // Only finishes this activity, so the list screen that started it shows again from the
            // back stack.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
