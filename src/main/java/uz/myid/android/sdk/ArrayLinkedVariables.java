/*
 * Holds one row's coefficients as a singly linked list threaded through three parallel arrays:
 * variableIds, values and next, with current as the head slot and -1 ending the list. add and put
 * find an existing entry or the predecessor with a smaller id, then pick a free slot from tail, a
 * scan for id -1, or a doubled array. Each link or unlink also updates the variable's usageCount
 * and calls addToRow or removeFromRow. Every traversal stops at -1 or after size steps, whichever
 * comes first.
 */
package uz.myid.android.sdk;

import java.util.Arrays;

// Row entries kept as a linked list ordered by variable id, backed by parallel arrays.
public final class ArrayLinkedVariables implements EquationRow.Variables {

    public final VariableCache cache;
    public final EquationRow row;
    /**
     * Count of linked entries; it bounds every walk, so it must change together with each link or
     * unlink.
     */
    public int size = 0;
    /**
     * Capacity, doubled whenever no slot is free; the arrays start with 8 slots.
     */
    public int maxSize = 8;
    /**
     * Once set, tail stops advancing and instead points at the most recently freed slot.
     */
    public boolean full = false;
    public int[] variableIds = new int[maxSize];
    public int[] next = new int[maxSize];
    public float[] values = new float[maxSize];
    /**
     * Head slot of the list, or -1 when the list is empty.
     */
    public int current = -1;
    /**
     * Last slot handed out in append order, starting at -1 so the first append uses slot 0.
     */
    public int tail = -1;

    public ArrayLinkedVariables(EquationRow row, VariableCache cache) {
        this.row = row;
        this.cache = cache;
    }

    /**
     * Counts steps along the link order, not array order, so index 1 is the second entry in id
     * order; past the end it returns 0.
     */
    @Override
    public final float getValueAt(int index) {
        for (int i = current, j = 0; i != -1 && j < size; j++) {
            if (j == index)
                return values[i];
            i = next[i];
        }
        return 0;
    }

    @Override
    public final int getCurrentSize() {
        return size;
    }

    /**
     * Detaches each linked variable from this row before resetting head, tail and size, so
     * variables do not keep pointing at the emptied row.
     */
    @Override
    public final void clear() {
        for (int i = current, j = 0; i != -1 && j < size; j++) {
            EquationVariable v = ((EquationVariable[]) cache.indexedVariables)[variableIds[i]];
            if (v != null) {
                v.removeFromRow(row);
            }
            i = next[i];
        }
        current = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    /**
     * Matches on id only, so any variable object with the same id counts as present.
     */
    @Override
    public final boolean contains(EquationVariable variable) {
        if (current == -1) {
            return false;
        }
        for (int i = current, j = 0; i != -1 && j < size; j++) {
            if (variableIds[i] == variable.id) {
                return true;
            }
            i = next[i];
        }
        return false;
    }

    /**
     * Turns the stored id back into a variable through cache.indexedVariables, and returns null
     * when index is at or past size.
     */
    @Override
    public final EquationVariable getVariable(int index) {
        for (int i = current, j = 0; i != -1 && j < size; j++) {
            if (j == index) {
                return ((EquationVariable[]) cache.indexedVariables)[variableIds[i]];
            }
            i = next[i];
        }
        return null;
    }

    @Override
    public final void invert() {
        for (int i = current, j = 0; i != -1 && j < size; j++) {
            values[i] *= -1;
            i = next[i];
        }
    }

    /**
     * Float division, so an amount of 0 gives infinities or NaN here without any check.
     */
    @Override
    public final void divideByAmount(float amount) {
        for (int i = current, j = 0; i != -1 && j < size; j++) {
            values[i] /= amount;
            i = next[i];
        }
    }

    /**
     * Adds value to the variable's existing coefficient, or links a new entry. For example, an
     * existing 2.0 plus -1.9995 leaves 0.0005, which is snapped to 0, so the entry is unlinked and
     * usageCount drops.
     */
    @Override
    public final void add(EquationVariable variable, float value, boolean removeFromDefinition) {
        // Contributions with a magnitude below 0.001 are dropped before any lookup, so they never
        // create an entry.
        if (value > -0.001F && value < 0.001F) {
            return;
        }
        // An empty list always reuses slot 0 as the sole node.
        if (current == -1) {
            current = 0;
            values[current] = value;
            variableIds[current] = variable.id;
            next[current] = -1;
            variable.usageCount++;
            variable.addToRow(row);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        } else {
            int vm = current;
            int pv = -1;
            for (int i = 0; vm != -1 && i < size; i++) {
                if (variableIds[vm] == variable.id) {
                    values[vm] += value;
                    // Sums inside the same 0.001 band count as exact zero, so near-cancellations
                    // remove the entry.
                    if (values[vm] > -0.001F && values[vm] < 0.001F) {
                        values[vm] = 0;
                    }
                    if (values[vm] == 0) {
                        // Unlinks either the head or the node after pv, the last entry with a
                        // smaller id.
                        if (vm == current) {
                            current = next[vm];
                        } else {
                            next[pv] = next[vm];
                        }
                        if (removeFromDefinition) {
                            variable.removeFromRow(row);
                        }
                        // When the arrays are full, the freed slot becomes the next candidate for
                        // reuse.
                        if (full) {
                            tail = vm;
                        }
                        variable.usageCount--;
                        size--;
                    }
                    return;
                }
                // pv ends as the last node whose id is below the new id, which is where the new
                // node is spliced in to keep the id order.
                if (variableIds[vm] < variable.id) {
                    pv = vm;
                }
                vm = next[vm];
            }
            // Without full, the next slot after tail is free. With full, tail is reused only if
            // its id is -1; otherwise this becomes length, meaning no slot is known.
            int currentAvailable = tail + 1;
            if (full) {
                currentAvailable = tail;
                if (variableIds[tail] != -1) {
                    currentAvailable = variableIds.length;
                }
            }
            // Falls back to scanning for a slot with id -1 while fewer than length entries are
            // linked.
            if (currentAvailable >= variableIds.length && size < variableIds.length) {
                for (int i = 0; i < variableIds.length; i++) {
                    if (variableIds[i] == -1) {
                        currentAvailable = i;
                        break;
                    }
                }
            }
            // Grows by doubling: with 8 slots, maxSize becomes 16, the new node takes slot 8, and
            // tail goes from 7 to 8 below.
            if (currentAvailable >= variableIds.length) {
                currentAvailable = variableIds.length;
                maxSize *= 2;
                full = false;
                tail = currentAvailable - 1;
                values = Arrays.copyOf(values, maxSize);
                variableIds = Arrays.copyOf(variableIds, maxSize);
                next = Arrays.copyOf(next, maxSize);
            }
            variableIds[currentAvailable] = variable.id;
            values[currentAvailable] = value;
            // Splices after pv, or makes the node the new head when every existing id is larger.
            if (pv != -1) {
                next[currentAvailable] = next[pv];
                next[pv] = currentAvailable;
            } else {
                next[currentAvailable] = current;
                current = currentAvailable;
            }
            variable.usageCount++;
            variable.addToRow(row);
            size++;
            if (!full) {
                tail++;
            }
            // Keeps tail inside the array and latches full once the appended slots run out.
            if (tail >= variableIds.length) {
                full = true;
                tail = variableIds.length - 1;
            }
        }
    }

    /**
     * Overwrites rather than accumulates; a value of exactly 0 removes the entry. There is no
     * 0.001 cutoff, so small nonzero values are stored.
     */
    @Override
    public final void put(EquationVariable variable, float value) {
        if (value == 0) {
            remove(variable, true);
            return;
        }
        if (current == -1) {
            current = 0;
            values[current] = value;
            variableIds[current] = variable.id;
            next[current] = -1;
            variable.usageCount++;
            variable.addToRow(row);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        } else {
            int vm = current;
            int pv = -1;
            for (int i = 0; vm != -1 && i < size; i++) {
                // Replacing an existing coefficient leaves usageCount and row membership
                // unchanged.
                if (variableIds[vm] == variable.id) {
                    values[vm] = value;
                    return;
                }
                if (variableIds[vm] < variable.id) {
                    pv = vm;
                }
                vm = next[vm];
            }

            int currentAvailable = tail + 1;
            if (full) {
                currentAvailable = tail;
                if (variableIds[tail] != -1) {
                    currentAvailable = variableIds.length;
                }
            }
            if (currentAvailable >= variableIds.length && size < variableIds.length) {
                for (int i = 0; i < variableIds.length; i++) {
                    if (variableIds[i] == -1) {
                        currentAvailable = i;
                        break;
                    }
                }
            }

            if (currentAvailable >= variableIds.length) {
                currentAvailable = variableIds.length;
                maxSize *= 2;
                full = false;
                tail = currentAvailable - 1;
                values = Arrays.copyOf(values, maxSize);
                variableIds = Arrays.copyOf(variableIds, maxSize);
                next = Arrays.copyOf(next, maxSize);
            }
            variableIds[currentAvailable] = variable.id;
            values[currentAvailable] = value;
            if (pv != -1) {
                next[currentAvailable] = next[pv];
                next[pv] = currentAvailable;
            } else {
                next[currentAvailable] = current;
                current = currentAvailable;
            }
            variable.usageCount++;
            variable.addToRow(row);
            size++;
            if (!full) {
                tail++;
            }
            // A list that fills every slot is also marked full, so the next insert goes through
            // the reuse or grow path.
            if (size >= variableIds.length) {
                full = true;
            }
            if (tail >= variableIds.length) {
                full = true;
                tail = variableIds.length - 1;
            }
        }
    }

    /**
     * Substitutes row's definition for row.variable. If this list holds 2 for row.variable and the
     * definition holds 3 for y, the entry is removed and 6 is added to y; 2 is returned. The
     * per-entry adds go through add, so they inherit its summing and 0.001 snapping.
     */
    @Override
    public final float fillFromRow(EquationRow row, boolean removeFromDefinition) {
        float value = get(row.variable);
        remove(row.variable, removeFromDefinition);
        EquationRow.Variables definition = row.variables;
        int count = definition.getCurrentSize();
        for (int i = 0; i < count; i++) {
            EquationVariable definitionVariable = definition.getVariable(i);
            float definitionValue = definition.get(definitionVariable);
            this.add(definitionVariable, value * definitionValue, removeFromDefinition);
        }
        return value;
    }

    /**
     * Returns the removed coefficient, or 0 when the variable is absent or the list is empty.
     */
    @Override
    public final float remove(EquationVariable variable, boolean removeFromDefinition) {
        if (current == -1) {
            return 0;
        }
        int vm = current;
        int pv = -1;
        for (int i = 0; vm != -1 && i < size; i++) {
            if (variableIds[vm] == variable.id) {
                if (vm == current) {
                    current = next[vm];
                } else {
                    next[pv] = next[vm];
                }
                if (removeFromDefinition) {
                    variable.removeFromRow(row);
                }
                variable.usageCount--;
                size--;
                // Marks the slot free with id -1 so the scans in add and put can find it again.
                variableIds[vm] = -1;
                if (full) {
                    tail = vm;
                }
                return values[vm];
            }
            // Unlike add, pv here is simply the previous node, which is exactly what an unlink
            // needs.
            pv = vm;
            vm = next[vm];
        }
        return 0;
    }

    /**
     * Returns 0 for an absent variable, the same result as a zero coefficient.
     */
    @Override
    public final float get(EquationVariable variable) {
        for (int i = current, j = 0; i != -1 && j < size; j++) {
            if (variableIds[i] == variable.id) {
                return values[i];
            }
            i = next[i];
        }
        return 0;
    }

    /**
     * Builds " -> value : variable" for each entry in link order, starting from an empty string.
     */
    @Override
    public final String toString() {
        String str = "";
        for (int i = current, j = 0; i != -1 && j < size; j++) {
            str += " -> ";
            str += values[i] + " : ";
            str += ((EquationVariable[]) cache.indexedVariables)[variableIds[i]];
            i = next[i];
        }
        return str;
    }

}
