// Stands in for androidx.room.rxjava3.EmptyResultSetException of androidx.room:room-rxjava3, which no registry here serves.
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
