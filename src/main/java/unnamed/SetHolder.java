package unnamed;

import java.util.HashSet;

public class SetHolder {

    public SetHolder(){
        new HashSet<>();
    }
}
