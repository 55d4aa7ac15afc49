/*
 * Keeps a user's sign-in and profile fields as a data-binding model: each setter stores its value
 * and calls notifyPropertyChanged so bound views refresh. The public TextWatcher fields carry data
 * the other way, feeding each edit of a bound text field into the matching setter, which in turn
 * notifies. Company name and the edit flag have setters but no watcher, so they change only
 * through code.
 */
package unnamed;

import android.databinding.BaseObservable;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * A user's sign-in and profile values. Each setter tells the bound views of its change; the watchers
 * copy what is typed into a bound field back into this model.
 */
public class UserAccount extends BaseObservable {
    /**
     * The fields start empty rather than null, so a getter returns null only after a setter or the
     * two-argument constructor has stored null.
     */
    private String email = "";
    private String password = "";
    private String name = "";
    private String companyName = "";
    private String phoneNumber = "";
    private String mobileNumber = "";
    private String address = "";
    private String suburb = "";
    private String state = "";
    /**
     * getEditFlag boxes this primitive, so that getter never returns null.
     */
    private boolean editFlag;

    /**
     * Each watcher copies the field's whole text after every change, not just the changed part, so
     * the model follows the field keystroke by keystroke.
     */
    public final TextWatcher emailWatcher = new Watcher() {
        @Override
        public void afterTextChanged(Editable s) {
            setEmail(s.toString());
        }
    };
    public final TextWatcher passwordWatcher = new Watcher() {
        @Override
        public void afterTextChanged(Editable s) {
            setPassword(s.toString());
        }
    };
    public final TextWatcher nameWatcher = new Watcher() {
        @Override
        public void afterTextChanged(Editable s) {
            setName(s.toString());
        }
    };
    public final TextWatcher phoneWatcher = new Watcher() {
        @Override
        public void afterTextChanged(Editable s) {
            setPhoneNumber(s.toString());
        }
    };
    public final TextWatcher mobileWatcher = new Watcher() {
        @Override
        public void afterTextChanged(Editable s) {
            setMobileNumber(s.toString());
        }
    };
    public final TextWatcher addressWatcher = new Watcher() {
        @Override
        public void afterTextChanged(Editable s) {
            setAddress(s.toString());
        }
    };
    public final TextWatcher suburbWatcher = new Watcher() {
        @Override
        public void afterTextChanged(Editable s) {
            setSuburb(s.toString());
        }
    };
    public final TextWatcher stateWatcher = new Watcher() {
        @Override
        public void afterTextChanged(Editable s) {
            setState(s.toString());
        }
    };

    public UserAccount() {
    }

    /**
     * Assigns both fields directly and skips the setters, so no change is reported; every other
     * field keeps its empty start.
     */
    public UserAccount(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(8);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(21);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(19);
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        notifyPropertyChanged(3);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        notifyPropertyChanged(22);
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
        notifyPropertyChanged(17);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        notifyPropertyChanged(1);
    }

    public String getSuburb() {
        return suburb;
    }

    public void setSuburb(String suburb) {
        this.suburb = suburb;
        notifyPropertyChanged(28);
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
        notifyPropertyChanged(26);
    }

    public Boolean getEditFlag() {
        return editFlag;
    }

    public void setEditFlag(boolean editFlag) {
        this.editFlag = editFlag;
        notifyPropertyChanged(7);
    }

    /**
     * Gives the two unused callbacks empty bodies, so each watcher above overrides only
     * afterTextChanged.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
