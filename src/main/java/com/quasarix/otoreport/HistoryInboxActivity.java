// A screen whose source is not part of this repository, kept as the entry point its Intents resolve to.
package com.quasarix.otoreport;

import androidx.appcompat.app.AppCompatActivity;

public class HistoryInboxActivity extends AppCompatActivity {}
