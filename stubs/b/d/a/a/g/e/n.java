// Stand-in replacement for DBFlow's OperatorGroup (com.raizlabs.android.dbflow, 4.x API) under the name its callers write, written for this project.
package b.d.a.a.g.e;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import java.util.ArrayList;
import java.util.List;

/** Conditions joined by AND or OR, left to right; in parentheses when used inside another condition. */
public class n implements SQLOperator {

    private final List<String> separators = new ArrayList<>();
    private final List<SQLOperator> conditions = new ArrayList<>();

    public static n l() {
        return new n();
    }

    public n a(SQLOperator condition) {
        return add(" AND ", condition);
    }

    public n or(SQLOperator condition) {
        return add(" OR ", condition);
    }

    public boolean isEmpty() {
        return conditions.isEmpty();
    }

    private n add(String separator, SQLOperator condition) {
        separators.add(separator);
        conditions.add(condition);
        return this;
    }

    /** The conditions without surrounding parentheses ("" when there are none). */
    public String getConditions() {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(separators.get(i));
            }
            query.append(conditions.get(i).getQuery());
        }
        return query.toString();
    }

    @Override
    public String getQuery() {
        return "(" + getConditions() + ")";
    }
}
