package com.brinerex.activities;

import dagger.MembersInjector;

public final class ExamplesActivity_MembersInjector implements MembersInjector<ExamplesActivity> {
}
