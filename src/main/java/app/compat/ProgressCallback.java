package app.compat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base class of every screen.
 */
public class ProgressCallback extends AppCompatActivity {
}
