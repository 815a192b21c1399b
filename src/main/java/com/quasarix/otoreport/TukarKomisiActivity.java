// A screen outside the recovered part of the app, kept as the entry point its Intents resolve to.
package com.quasarix.otoreport;

import androidx.appcompat.app.AppCompatActivity;

public class TukarKomisiActivity extends AppCompatActivity {}
