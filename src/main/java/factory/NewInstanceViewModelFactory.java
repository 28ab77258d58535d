/*
 * Builds any requested view model reflectively through its no-argument constructor.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes view models through their no-argument constructor. */
public class NewInstanceViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // A missing or inaccessible constructor, an abstract class or a throwing constructor
            // all surface as one RuntimeException with the cause.
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
