// Stand-in for the me.yokeyword Fragmentation library (SupportActivity), which no registry serves.
// Only what this project's activities use: an AppCompatActivity base.
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {
}
