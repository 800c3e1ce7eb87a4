package app.engine.database

import androidx.room.RoomDatabase
import dao.BookmarkRepository

/**
 * The app's Room database (velvoVanNew.db), built by DatabaseProvider with its migrations. There is
 * no annotation processing here, so DB_Impl creates the tables and DAOs.
 */
abstract class DB : RoomDatabase() {
    abstract fun bookmarkRepository(): BookmarkRepository
}
