/*
 * A view model that adds no state or behaviour to BaseViewModel.
 */
package com.gardaria.street.ui.viewmodel;

import com.gardaria.street.base.BaseViewModel;

public class EmptyViewModel extends BaseViewModel {
}
