/*
 * Stores and reads recipe data in a Room database: cuisine categories, landing sections, landing
 * recipes, bookmarked recipes, cuisine info and filters. Each insert binds one entity's fields by
 * position into an INSERT OR REPLACE statement, and converter classes turn nested lists into JSON
 * text first. Each read runs a query, maps cursor rows back into entities with the same
 * converters, and returns a list or a single entity. Bookmark flags are stored as 1, 0 or NULL and
 * come back as true, false or null. Writes to recipes_bookmark reach observers of getBookmarks,
 * which is the one read returned as LiveData. Update and delete statements are built once in the
 * constructor and borrowed for each call.
 */
package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.engine.database.recipe.model.BookmarkRecipeEntity;
import app.engine.database.recipe.model.CuisineEntity;
import app.engine.database.recipe.model.CuisineInfoEntity;
import app.engine.database.recipe.model.FilterEntity;
import app.engine.database.recipe.model.LandingRecipeEntity;
import app.engine.database.recipe.model.LandingRecipeSectionLabelEntity;
import app.engine.database.recipe.model.PropertyEntity;
import app.engine.database.recipe.model.RecipeFiltersEntity;
import app.engine.database.recipe.model.TagsEntity;

import converter.FilterListConverter;
import converter.PropertyListConverter;
import converter.TagListConverter;

import app.util.storage.JsonListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements BookmarkRepository over one RoomDatabase. Each write runs in its own transaction. Each read
 * closes its cursor before returning. Every pooled query or shared statement is handed back in a
 * finally block, so a thrown exception cannot keep it checked out.
 */
@SuppressWarnings({"unchecked", "deprecation", "BooleanMethodIsAlwaysInverted"})
public final class RecipeDaoImpl implements BookmarkRepository {
    // Every adapter, statement and transaction in this class goes through this database.
    // getBookmarks also uses its invalidation tracker to learn when recipes_bookmark changes.
    public final RoomDatabase database;
    // Each insertion adapter pairs one fixed INSERT OR REPLACE string with a bind method. Its
    // insert call binds one entity, runs the statement and reuses the compiled statement on later
    // calls.
    public final EntityInsertionAdapter<CuisineEntity> cuisineInserter;
    public final EntityInsertionAdapter<LandingRecipeSectionLabelEntity> landingSectionInserter;
    public final EntityInsertionAdapter<LandingRecipeEntity> landingRecipeInserter;
    public final EntityInsertionAdapter<BookmarkRecipeEntity> bookmarkRecipeInserter;
    public final EntityInsertionAdapter<CuisineInfoEntity> cuisineInfoInserter;
    public final EntityInsertionAdapter<RecipeFiltersEntity> filterInserter;
    // Each SharedSQLiteStatement holds one reusable compiled statement. A caller acquires it,
    // binds arguments, executes it and then releases it so the next call can reuse it.
    public final SharedSQLiteStatement landingBookmarkUpdateStatement;
    public final SharedSQLiteStatement bookmarkUpdateStatement;
    // filterDeleteStatement, categoryDeleteStatement, sectionDeleteStatement and
    // landingDeleteStatement each empty a whole table. landingLabelDeleteStatement is the only
    // delete that takes an argument.
    public final SharedSQLiteStatement filterDeleteStatement;
    public final SharedSQLiteStatement categoryDeleteStatement;
    public final SharedSQLiteStatement sectionDeleteStatement;
    public final SharedSQLiteStatement landingDeleteStatement;
    public final SharedSQLiteStatement landingLabelDeleteStatement;

    // Builds every adapter and statement against the given database and keeps them for the life of
    // this object, so each SQL string is given once rather than on every call.
    @SuppressWarnings("deprecation")
    public RecipeDaoImpl(@NonNull RoomDatabase database) {
        this.database = database;

        // Writes recipe_category rows. Bind positions 1 to 7 must follow the column list in
        // createQuery, so a new column has to be added at the same place in both.
        this.cuisineInserter = new EntityInsertionAdapter<CuisineEntity>(database) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull CuisineEntity entity) {
                // _id is a primitive long, so it is always bound. nullif in the query turns a
                // bound 0 into NULL: an entity with _id 0 is written with a NULL key, and one with
                // _id 12 is written as 12.
                statement.bindLong(1, entity.get_id());
                // Android rejects a null value in bindString. Each nullable String field therefore
                // takes the bindNull branch instead, and this pattern repeats for every nullable
                // column below.
                if (entity.getKey() == null) statement.bindNull(2);
                else statement.bindString(2, entity.getKey());
                if (entity.getType() == null) statement.bindNull(3);
                else statement.bindString(3, entity.getType());
                if (entity.getLabel() == null) statement.bindNull(4);
                else statement.bindString(4, entity.getLabel());
                if (entity.getCoverImage() == null) statement.bindNull(5);
                else statement.bindString(5, entity.getCoverImage());
                if (entity.getThumbImage() == null) statement.bindNull(6);
                else statement.bindString(6, entity.getThumbImage());
                // total_count is held as a String and stored as text, so any counting has to parse
                // it after a read.
                if (entity.getTotalCount() == null) statement.bindNull(7);
                else statement.bindString(7, entity.getTotalCount());
            }

            @Override
            @NonNull
            public String createQuery() {
                // With OR REPLACE, a row that breaks a key or unique constraint is deleted and
                // this one is written in its place. Re-inserting an existing nonzero _id therefore
                // overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `recipe_category` (`_id`,`key`,`type`,`label`,`cover_image`,`thumb_image`,`total_count`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };

        // Writes recipe_landing_sections rows, with eight bind positions matching the eight
        // columns in createQuery.
        this.landingSectionInserter = new EntityInsertionAdapter<LandingRecipeSectionLabelEntity>(database) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull LandingRecipeSectionLabelEntity entity) {
                statement.bindLong(1, entity.get_id());
                if (entity.getKey() == null) statement.bindNull(2);
                else statement.bindString(2, entity.getKey());
                if (entity.getType() == null) statement.bindNull(3);
                else statement.bindString(3, entity.getType());
                // see_all is a primitive boolean, so it is never NULL. true is stored as 1 and
                // false as 0, and getLandingSections turns any nonzero value back into true.
                statement.bindLong(4, entity.getSeeAll() ? 1L : 0L);
                if (entity.getSection() == null) statement.bindNull(5);
                else statement.bindString(5, entity.getSection());
                if (entity.getDesignType() == null) statement.bindNull(6);
                else statement.bindString(6, entity.getDesignType());
                if (entity.getShareMessage() == null) statement.bindNull(7);
                else statement.bindString(7, entity.getShareMessage());
                if (entity.getLabel() == null) statement.bindNull(8);
                else statement.bindString(8, entity.getLabel());
            }

            @Override
            @NonNull
            public String createQuery() {
                // The seven placeholders after nullif(?, 0) take positions 2 to 8, in the same
                // order as the bind calls above.
                return "INSERT OR REPLACE INTO `recipe_landing_sections` (`_id`,`key`,`type`,`see_all`,`section`,`design_type`,`share_message`,`label`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };

        // Writes recipes_landing rows. The twelve positions mix plain strings, a three-state flag
        // and three list columns serialized to JSON text.
        this.landingRecipeInserter = new EntityInsertionAdapter<LandingRecipeEntity>(database) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull LandingRecipeEntity entity) {
                // A bound 0 becomes NULL through nullif in the query. Any other value is written
                // as the row's _id and can replace an existing row.
                statement.bindLong(1, entity.get_id());
                if (entity.getId() == null) statement.bindNull(2);
                else statement.bindString(2, entity.getId());
                if (entity.getLabel() == null) statement.bindNull(3);
                else statement.bindString(3, entity.getLabel());
                if (entity.getThumbImage() == null) statement.bindNull(4);
                else statement.bindString(4, entity.getThumbImage());
                if (entity.getDescription() == null) statement.bindNull(5);
                else statement.bindString(5, entity.getDescription());
                if (entity.getShareMessage() == null) statement.bindNull(6);
                else statement.bindString(6, entity.getShareMessage());

                // Three-state flag: null becomes NULL, true becomes 1 and false becomes 0. For
                // example, Boolean.FALSE binds 0 and reads back as false, while null binds NULL
                // and reads back as null. It is not read back as false.
                Integer boolVal = entity.isBookmarked() == null ? null :
                        (entity.isBookmarked() ? 1 : 0);
                if (boolVal == null) statement.bindNull(7);
                else statement.bindLong(7, boolVal);

                // Images are written with JsonListConverter.toJson11 and read back with
                // JsonListConverter.fromJson. When the converter returns null, the column is bound
                // as NULL.
                String imagesJson = JsonListConverter.toJson11(entity.getImages());
                if (imagesJson == null) statement.bindNull(8);
                else statement.bindString(8, imagesJson);

                // Tags are stored as one JSON text value, and the read methods parse it back with
                // TagListConverter.fromJson.
                String tagsJson = TagListConverter.toJson(entity.getTags());
                if (tagsJson == null) statement.bindNull(9);
                else statement.bindString(9, tagsJson);

                // Properties are stored as JSON text in the same way, and
                // PropertyListConverter.fromJson parses them on read.
                String propertiesJson = PropertyListConverter.toJson(entity.getProperties());
                if (propertiesJson == null) statement.bindNull(10);
                else statement.bindString(10, propertiesJson);

                // landing_label groups rows. getRecipesByLabel, getRecipesByCuisine and
                // deleteRecipesByKey all select rows by it.
                if (entity.getLandingLabel() == null) statement.bindNull(11);
                else statement.bindString(11, entity.getLandingLabel());
                if (entity.getPageNo() == null) statement.bindNull(12);
                else statement.bindString(12, entity.getPageNo());
            }

            @Override
            @NonNull
            public String createQuery() {
                // Twelve columns and twelve placeholders. The first placeholder goes through
                // nullif, so an _id of 0 is not written as a literal 0.
                return "INSERT OR REPLACE INTO `recipes_landing` (`_id`,`id`,`label`,`thumb_image`,`description`,`share_message`,`is_bookmarked`,`images`,`tags`,`properties`,`landing_label`,`page_no`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }
        };

        // Writes recipes_bookmark rows. Its column order differs from recipes_landing: images is
        // second and there is no landing_label, so positions here do not line up with
        // landingRecipeInserter.
        this.bookmarkRecipeInserter = new EntityInsertionAdapter<BookmarkRecipeEntity>(database) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull BookmarkRecipeEntity entity) {
                // nullif in the query turns a bound 0 into NULL, as in the other inserters.
                statement.bindLong(1, entity.get_id());

                // Images use the same converter pair as landing recipes, so both tables can hold
                // the same list format.
                String imagesJson = JsonListConverter.toJson11(entity.getImages());
                if (imagesJson == null) statement.bindNull(2);
                else statement.bindString(2, imagesJson);

                if (entity.getThumbImage() == null) statement.bindNull(3);
                else statement.bindString(3, entity.getThumbImage());
                if (entity.getLabel() == null) statement.bindNull(4);
                else statement.bindString(4, entity.getLabel());
                if (entity.getId() == null) statement.bindNull(5);
                else statement.bindString(5, entity.getId());

                // Same three-state flag mapping as landing recipes: null becomes NULL, true
                // becomes 1 and false becomes 0. getBookmarks later filters on 1 or 0, so a NULL
                // flag matches neither getBookmarks(true) nor getBookmarks(false).
                Integer boolVal = entity.isBookmarked() == null ? null :
                        (entity.isBookmarked() ? 1 : 0);
                if (boolVal == null) statement.bindNull(6);
                else statement.bindLong(6, boolVal);

                String tagsJson = TagListConverter.toJson(entity.getTags());
                if (tagsJson == null) statement.bindNull(7);
                else statement.bindString(7, tagsJson);

                if (entity.getDescription() == null) statement.bindNull(8);
                else statement.bindString(8, entity.getDescription());
                if (entity.getShareMessage() == null) statement.bindNull(9);
                else statement.bindString(9, entity.getShareMessage());

                String propertiesJson = PropertyListConverter.toJson(entity.getProperties());
                if (propertiesJson == null) statement.bindNull(10);
                else statement.bindString(10, propertiesJson);

                // page_no is written as text here and in the landing table.
                if (entity.getPageNo() == null) statement.bindNull(11);
                else statement.bindString(11, entity.getPageNo());
            }

            @Override
            @NonNull
            public String createQuery() {
                // Eleven columns and eleven placeholders, in the order bound above.
                return "INSERT OR REPLACE INTO `recipes_bookmark` (`_id`,`images`,`thumb_image`,`label`,`id`,`is_bookmarked`,`tags`,`description`,`share_message`,`properties`,`page_no`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
        };

        // Writes cuisine_info rows. No read or delete in this class touches that table.
        this.cuisineInfoInserter = new EntityInsertionAdapter<CuisineInfoEntity>(database) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull CuisineInfoEntity entity) {
                statement.bindLong(1, entity.get_id());
                if (entity.getThumbImage() == null) statement.bindNull(2);
                else statement.bindString(2, entity.getThumbImage());
                if (entity.getLabel() == null) statement.bindNull(3);
                else statement.bindString(3, entity.getLabel());
                // The entity's key field goes into the column named cuisine_key, not key, as the
                // column list in createQuery shows.
                if (entity.getKey() == null) statement.bindNull(4);
                else statement.bindString(4, entity.getKey());
                if (entity.getCoverImage() == null) statement.bindNull(5);
                else statement.bindString(5, entity.getCoverImage());
                if (entity.getTotalCount() == null) statement.bindNull(6);
                else statement.bindString(6, entity.getTotalCount());
            }

            @Override
            @NonNull
            public String createQuery() {
                // Six columns. _id again goes through nullif so that 0 is written as NULL.
                return "INSERT OR REPLACE INTO `cuisine_info` (`_id`,`thumb_image`,`label`,`cuisine_key`,`cover_image`,`total_count`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };

        // Writes recipe_filter rows. The nested filter list goes into a single data column.
        this.filterInserter = new EntityInsertionAdapter<RecipeFiltersEntity>(database) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull RecipeFiltersEntity entity) {
                statement.bindLong(1, entity.get_id());
                if (entity.getLabel() == null) statement.bindNull(2);
                else statement.bindString(2, entity.getLabel());
                if (entity.getKey() == null) statement.bindNull(3);
                else statement.bindString(3, entity.getKey());
                if (entity.getType() == null) statement.bindNull(4);
                else statement.bindString(4, entity.getType());

                // FilterListConverter turns the filter list into JSON text, and getRecipeFilters
                // parses it back with the same converter.
                String filterJson = FilterListConverter.toJson(entity.getFilterData());
                if (filterJson == null) statement.bindNull(5);
                else statement.bindString(5, filterJson);
            }

            @Override
            @NonNull
            public String createQuery() {
                // Five columns. The data column holds the serialized filter list.
                return "INSERT OR REPLACE INTO `recipe_filter` (`_id`,`label`,`key`,`type`,`data`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };

        // Takes two arguments in order: the flag at position 1 and the recipe id at position 2.
        this.landingBookmarkUpdateStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Matches on the id column, not _id, so every landing row sharing that id is
                // updated at once.
                return "UPDATE recipes_landing SET is_bookmarked = ? WHERE id = ?";
            }
        };

        // Same two-argument layout as the landing update, but for recipes_bookmark. Writing to
        // this table triggers a refresh of getBookmarks observers.
        this.bookmarkUpdateStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE recipes_bookmark SET is_bookmarked = ? WHERE id = ?";
            }
        };

        // Deletes every filter row. A later getRecipeFilters returns an empty list until
        // insertFilter is called again.
        this.filterDeleteStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM recipe_filter";
            }
        };

        // Deletes every recipe_category row.
        this.categoryDeleteStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM recipe_category";
            }
        };

        // Deletes every recipe_landing_sections row.
        this.sectionDeleteStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM recipe_landing_sections";
            }
        };

        // Deletes every recipes_landing row, whatever its landing_label or page_no.
        this.landingDeleteStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM recipes_landing";
            }
        };

        // The only delete with a filter. It removes just the landing rows under one landing_label.
        this.landingLabelDeleteStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // A NULL argument deletes nothing, because landing_label = NULL is never true in
                // SQL.
                return "DELETE FROM recipes_landing WHERE landing_label = ?";
            }
        };
    }

    // Each insert method follows the same steps: check, begin, insert, mark successful, end. If
    // insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
    @Override
    public void insertCuisine(CuisineEntity entity) {
        // Room throws here if this thread carries a suspending transaction's coroutine context
        // without being inside that transaction, instead of letting this blocking write run
        // outside it.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            cuisineInserter.insert(entity);
            // Only reached when insert did not throw. Without this call, endTransaction would roll
            // back even a successful insert.
            database.setTransactionSuccessful();
        } finally {
            // In finally, so the transaction is closed on both success and failure and the
            // connection is never left inside an open transaction.
            database.endTransaction();
        }
    }

    // One section label per transaction. Storing many labels this way costs one transaction each.
    @Override
    public void insertSectionLabel(LandingRecipeSectionLabelEntity section) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            landingSectionInserter.insert(section);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Writes to recipes_landing only. The same recipe in recipes_bookmark is not inserted or
    // changed here.
    @Override
    public void insertLandingRecipe(LandingRecipeEntity recipe) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            landingRecipeInserter.insert(recipe);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // After this transaction commits, the invalidation tracker sees a change to recipes_bookmark
    // and any active getBookmarks LiveData re-runs its query.
    @Override
    public void insertBookmarkRecipe(BookmarkRecipeEntity recipe) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            bookmarkRecipeInserter.insert(recipe);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Writes one cuisine_info row. This class has no clear method for that table, so rows are only
    // ever replaced by _id or unique-key conflicts.
    @Override
    public void insertCuisineInfo(CuisineInfoEntity info) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            cuisineInfoInserter.insert(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Writes one filter group. clearFilters followed by repeated calls here replaces the whole
    // stored set.
    @Override
    public void insertFilter(RecipeFiltersEntity filter) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            filterInserter.insert(filter);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Returns every recipe_category row whose type equals the argument, in whatever order SQLite
    // produces them since there is no ORDER BY. It returns an empty list, never null, when nothing
    // matches.
    @Override
    public List<CuisineEntity> getRecipesByCategory(String type) {
        final String _sql = "SELECT * FROM recipe_category WHERE type = ?";
        // Borrows a pooled query object sized for one argument. The finally block below releases
        // it after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null type binds NULL. Because type = NULL is never true, a null argument always gives
        // an empty list.
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }

        // The same coroutine-context guard as the writes. Reads here block the calling thread
        // until the cursor is filled.
        database.assertNotSuspendingTransaction();
        // false means the cursor is used as returned rather than copied into memory first, and
        // null means the query has no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);

        try {
            // Column positions are looked up by name once, before the loop. If a column is
            // missing, CursorUtil throws here instead of letting the loop read the wrong data.
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
            final int _cursorIndexOfThumbImage = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_image");
            final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");

            // The list is given the row count as its capacity, so it does not resize while it
            // fills.
            final List<CuisineEntity> _result = new ArrayList<CuisineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CuisineEntity _item;
                // _id is read as a primitive long without an isNull check, since every entity
                // constructor here takes it as a long.
                final long _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                final String _tmpKey;
                // Each String column is checked for NULL first, so a NULL column becomes a Java
                // null rather than depending on what getString returns for NULL.
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                final String _tmpCoverImage;
                if (_cursor.isNull(_cursorIndexOfCoverImage)) {
                    _tmpCoverImage = null;
                } else {
                    _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
                }
                final String _tmpThumbImage;
                if (_cursor.isNull(_cursorIndexOfThumbImage)) {
                    _tmpThumbImage = null;
                } else {
                    _tmpThumbImage = _cursor.getString(_cursorIndexOfThumbImage);
                }
                final String _tmpTotalCount;
                if (_cursor.isNull(_cursorIndexOfTotalCount)) {
                    _tmpTotalCount = null;
                } else {
                    _tmpTotalCount = _cursor.getString(_cursorIndexOfTotalCount);
                }
                // Arguments must follow the CuisineEntity constructor order, which differs from
                // the column order used to look up the indexes.
                _item = new CuisineEntity(_tmpRowId, _tmpKey, _tmpType, _tmpLabel, _tmpCoverImage, _tmpThumbImage, _tmpTotalCount);
                _result.add(_item);
            }
            // The finally block still runs after this return, so the cursor and query are released
            // before the caller gets the list.
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to the pool, and both steps
            // run even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Reads every section row with no filter, which is why the query is acquired with zero
    // arguments.
    @Override
    public List<LandingRecipeSectionLabelEntity> getLandingSections() {
        final String _sql = "SELECT * FROM recipe_landing_sections";
        // A count of 0 matches the SQL having no placeholders. A wrong count would leave
        // placeholders unbound or overflow the argument array.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);

        try {
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSeeAll = CursorUtil.getColumnIndexOrThrow(_cursor, "see_all");
            final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
            final int _cursorIndexOfDesignType = CursorUtil.getColumnIndexOrThrow(_cursor, "design_type");
            final int _cursorIndexOfShareMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "share_message");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");

            final List<LandingRecipeSectionLabelEntity> _result = new ArrayList<LandingRecipeSectionLabelEntity>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                final LandingRecipeSectionLabelEntity _item;
                final long _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);

                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }

                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }

                // see_all is read as an int and compared with 0. A stored 1 gives true and a
                // stored 0 gives false, and the value is never null.
                final boolean _tmpSeeAll = _cursor.getInt(_cursorIndexOfSeeAll) != 0;

                final String _tmpSection;
                if (_cursor.isNull(_cursorIndexOfSection)) {
                    _tmpSection = null;
                } else {
                    _tmpSection = _cursor.getString(_cursorIndexOfSection);
                }

                final String _tmpDesignType;
                if (_cursor.isNull(_cursorIndexOfDesignType)) {
                    _tmpDesignType = null;
                } else {
                    _tmpDesignType = _cursor.getString(_cursorIndexOfDesignType);
                }

                final String _tmpShareMessage;
                if (_cursor.isNull(_cursorIndexOfShareMessage)) {
                    _tmpShareMessage = null;
                } else {
                    _tmpShareMessage = _cursor.getString(_cursorIndexOfShareMessage);
                }

                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }

                // Constructor order here follows the insert bind order: row id, key, type,
                // see_all, section, design type, share message, label.
                _item = new LandingRecipeSectionLabelEntity(_tmpRowId, _tmpKey, _tmpType, _tmpSeeAll, _tmpSection, _tmpDesignType, _tmpShareMessage, _tmpLabel);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every landing recipe stored under one landing_label, in no defined order. A null
    // label binds NULL and matches nothing.
    @Override
    public List<LandingRecipeEntity> getRecipesByLabel(String landingLabel) {
        final String _sql = "SELECT * FROM recipes_landing WHERE landing_label = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null landingLabel is bound as NULL rather than skipped, so the placeholder is always
        // filled.
        if (landingLabel == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, landingLabel);
        }

        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfThumbImage = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_image");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfShareMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "share_message");
            final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bookmarked");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
            final int _cursorIndexOfLandingLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "landing_label");
            final int _cursorIndexOfPageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "page_no");

            // Each row becomes one LandingRecipeEntity, so two rows with the same recipe id both
            // appear in the list.
            final List<LandingRecipeEntity> _result = new ArrayList<LandingRecipeEntity>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                final LandingRecipeEntity _item;
                final long _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);

                final String _tmpRecipeId;
                if (_cursor.isNull(_cursorIndexOfRecipeId)) {
                    _tmpRecipeId = null;
                } else {
                    _tmpRecipeId = _cursor.getString(_cursorIndexOfRecipeId);
                }

                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }

                final String _tmpThumbImage;
                if (_cursor.isNull(_cursorIndexOfThumbImage)) {
                    _tmpThumbImage = null;
                } else {
                    _tmpThumbImage = _cursor.getString(_cursorIndexOfThumbImage);
                }

                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }

                final String _tmpShareMessage;
                if (_cursor.isNull(_cursorIndexOfShareMessage)) {
                    _tmpShareMessage = null;
                } else {
                    _tmpShareMessage = _cursor.getString(_cursorIndexOfShareMessage);
                }

                // The flag is read in two steps: first as an Integer that can be null, then as a
                // Boolean.
                final Boolean _tmpBookmarked;
                final Integer _tmpBookmarked_1;
                // Checking isNull first keeps a stored NULL as null. Reading it straight as an int
                // would turn it into a number and make it look like false.
                if (_cursor.isNull(_cursorIndexOfBookmarked)) {
                    _tmpBookmarked_1 = null;
                } else {
                    _tmpBookmarked_1 = _cursor.getInt(_cursorIndexOfBookmarked);
                }
                // Example trace: a stored 1 gives Integer 1 and then true, a stored 0 gives false,
                // and a stored NULL gives null at both steps.
                if (_tmpBookmarked_1 == null) {
                    _tmpBookmarked = null;
                } else {
                    _tmpBookmarked = _tmpBookmarked_1 != 0;
                }

                // The raw JSON text goes to the converter that wrote it, or null for a NULL
                // column. What a null input yields is up to JsonListConverter.fromJson.
                final List<String> _tmpImages;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfImages)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfImages);
                }
                // JsonListConverter.fromJson here reads what the inserters wrote with
                // JsonListConverter.toJson11.
                _tmpImages = JsonListConverter.fromJson(_tmp);

                final List<TagsEntity> _tmpTags;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfTags);
                }
                // Tags are parsed back with the same TagListConverter class that serialized them
                // on insert.
                _tmpTags = TagListConverter.fromJson(_tmp_1);

                final List<PropertyEntity> _tmpProperties;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfProperties)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfProperties);
                }
                // Properties are parsed back with the same PropertyListConverter class that
                // serialized them on insert.
                _tmpProperties = PropertyListConverter.fromJson(_tmp_2);

                final String _tmpLandingLabel;
                if (_cursor.isNull(_cursorIndexOfLandingLabel)) {
                    _tmpLandingLabel = null;
                } else {
                    _tmpLandingLabel = _cursor.getString(_cursorIndexOfLandingLabel);
                }

                final String _tmpPageNo;
                if (_cursor.isNull(_cursorIndexOfPageNo)) {
                    _tmpPageNo = null;
                } else {
                    _tmpPageNo = _cursor.getString(_cursorIndexOfPageNo);
                }

                // The argument order matches the recipes_landing column order, including
                // landing_label in its own slot, unlike findLandingRecipe.
                _item = new LandingRecipeEntity(_tmpRowId, _tmpRecipeId, _tmpLabel, _tmpThumbImage,
                        _tmpDescription, _tmpShareMessage, _tmpBookmarked, _tmpImages,
                        _tmpTags, _tmpProperties, _tmpLandingLabel, _tmpPageNo);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Like getRecipesByLabel, but a row must match both the landing_label and the page number.
    // Each call returns just one page of that label.
    @Override
    public List<LandingRecipeEntity> getRecipesByCuisine(String landingLabel, int pageNo) {
        final String _sql = "SELECT * FROM recipes_landing WHERE landing_label = ? AND page_no = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Arguments are bound by position. For a call with label a and page 3, a is bound at
        // position 1 and 3 at position 2.
        int _argIndex = 1;
        if (landingLabel == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, landingLabel);
        }
        _argIndex = 2;
        // pageNo is an int, so it is always bound as an integer. Only the label can be NULL.
        _statement.bindLong(_argIndex, pageNo);

        database.assertNotSuspendingTransaction();
        // The query runs synchronously on the calling thread, and the cursor is fully read into
        // the list before any release.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfThumbImage = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_image");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfShareMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "share_message");
            final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bookmarked");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
            final int _cursorIndexOfLandingLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "landing_label");
            final int _cursorIndexOfPageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "page_no");

            // The list is empty, not null, when no row has both the label and the page.
            final List<LandingRecipeEntity> _result = new ArrayList<LandingRecipeEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LandingRecipeEntity _item;
                final long _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);

                final String _tmpRecipeId;
                if (_cursor.isNull(_cursorIndexOfRecipeId)) {
                    _tmpRecipeId = null;
                } else {
                    _tmpRecipeId = _cursor.getString(_cursorIndexOfRecipeId);
                }

                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }

                final String _tmpThumbImage;
                if (_cursor.isNull(_cursorIndexOfThumbImage)) {
                    _tmpThumbImage = null;
                } else {
                    _tmpThumbImage = _cursor.getString(_cursorIndexOfThumbImage);
                }

                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }

                final String _tmpShareMessage;
                if (_cursor.isNull(_cursorIndexOfShareMessage)) {
                    _tmpShareMessage = null;
                } else {
                    _tmpShareMessage = _cursor.getString(_cursorIndexOfShareMessage);
                }

                final Boolean _tmpBookmarked;
                final Integer _tmpBookmarked_1;
                if (_cursor.isNull(_cursorIndexOfBookmarked)) {
                    _tmpBookmarked_1 = null;
                } else {
                    _tmpBookmarked_1 = _cursor.getInt(_cursorIndexOfBookmarked);
                }
                if (_tmpBookmarked_1 == null) {
                    _tmpBookmarked = null;
                } else {
                    _tmpBookmarked = _tmpBookmarked_1 != 0;
                }

                final List<String> _tmpImages;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfImages)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfImages);
                }
                _tmpImages = JsonListConverter.fromJson(_tmp);

                final List<TagsEntity> _tmpTags;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfTags);
                }
                _tmpTags = TagListConverter.fromJson(_tmp_1);

                final List<PropertyEntity> _tmpProperties;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfProperties)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfProperties);
                }
                _tmpProperties = PropertyListConverter.fromJson(_tmp_2);

                final String _tmpLandingLabel;
                if (_cursor.isNull(_cursorIndexOfLandingLabel)) {
                    _tmpLandingLabel = null;
                } else {
                    _tmpLandingLabel = _cursor.getString(_cursorIndexOfLandingLabel);
                }

                final String _tmpPageNo;
                if (_cursor.isNull(_cursorIndexOfPageNo)) {
                    _tmpPageNo = null;
                } else {
                    _tmpPageNo = _cursor.getString(_cursorIndexOfPageNo);
                }

                _item = new LandingRecipeEntity(_tmpRowId, _tmpRecipeId, _tmpLabel, _tmpThumbImage,
                        _tmpDescription, _tmpShareMessage, _tmpBookmarked, _tmpImages,
                        _tmpTags, _tmpProperties, _tmpLandingLabel, _tmpPageNo);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns a LiveData whose list is computed by the callable below and computed again whenever
    // recipes_bookmark changes. The query itself runs when the LiveData is observed, not during
    // this method.
    @Override
    public LiveData<List<BookmarkRecipeEntity>> getBookmarks(boolean isBookmarked) {
        // GROUP BY id yields one row per id value. Where several stored rows share an id, SQLite
        // takes the other columns from one row of that group.
        final String _sql = "SELECT DISTINCT * FROM recipes_bookmark WHERE is_bookmarked = ? GROUP BY id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The flag is bound once here, so the returned LiveData always filters on this value.
        // Watching the other flag needs a separate call.
        final int _tmp = isBookmarked ? 1 : 0;
        _statement.bindLong(1, _tmp);

        // Only writes to recipes_bookmark trigger a refresh. false means the callable is not
        // wrapped in a transaction, and the query object is not released at the end of each run.
        return database.getInvalidationTracker().createLiveData(new String[]{"recipes_bookmark"}, false, new Callable<List<BookmarkRecipeEntity>>() {
            @Override
            public List<BookmarkRecipeEntity> call() throws Exception {
                // Each refresh runs the same bound query again, so the argument bound above
                // applies every time the list is rebuilt.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                    final int _cursorIndexOfThumbImage = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_image");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bookmarked");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfShareMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "share_message");
                    final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
                    final int _cursorIndexOfPageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "page_no");

                    // A fresh list is built on each refresh, so earlier emitted lists are not
                    // changed afterwards.
                    final List<BookmarkRecipeEntity> _result = new ArrayList<BookmarkRecipeEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BookmarkRecipeEntity _item;
                        final long _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);

                        final List<String> _tmpImages;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfImages)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfImages);
                        }
                        // Images come second here, matching the recipes_bookmark column order
                        // rather than recipes_landing.
                        _tmpImages = JsonListConverter.fromJson(_tmp_1);

                        final String _tmpThumbImage;
                        if (_cursor.isNull(_cursorIndexOfThumbImage)) {
                            _tmpThumbImage = null;
                        } else {
                            _tmpThumbImage = _cursor.getString(_cursorIndexOfThumbImage);
                        }

                        final String _tmpLabel;
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }

                        final String _tmpRecipeId;
                        if (_cursor.isNull(_cursorIndexOfRecipeId)) {
                            _tmpRecipeId = null;
                        } else {
                            _tmpRecipeId = _cursor.getString(_cursorIndexOfRecipeId);
                        }

                        // The same Integer-then-Boolean steps as the landing reads. With the query
                        // filtering on 1 or 0, the flag here is never null in practice.
                        final Boolean _tmpBookmarked;
                        final Integer _tmpBookmarked_1;
                        if (_cursor.isNull(_cursorIndexOfBookmarked)) {
                            _tmpBookmarked_1 = null;
                        } else {
                            _tmpBookmarked_1 = _cursor.getInt(_cursorIndexOfBookmarked);
                        }
                        if (_tmpBookmarked_1 == null) {
                            _tmpBookmarked = null;
                        } else {
                            _tmpBookmarked = _tmpBookmarked_1 != 0;
                        }

                        final List<TagsEntity> _tmpTags;
                        final String _tmp_1_2;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmp_1_2 = null;
                        } else {
                            _tmp_1_2 = _cursor.getString(_cursorIndexOfTags);
                        }
                        _tmpTags = TagListConverter.fromJson(_tmp_1_2);

                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }

                        final String _tmpShareMessage;
                        if (_cursor.isNull(_cursorIndexOfShareMessage)) {
                            _tmpShareMessage = null;
                        } else {
                            _tmpShareMessage = _cursor.getString(_cursorIndexOfShareMessage);
                        }

                        final List<PropertyEntity> _tmpProperties;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfProperties)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfProperties);
                        }
                        _tmpProperties = PropertyListConverter.fromJson(_tmp_2);

                        final String _tmpPageNo;
                        if (_cursor.isNull(_cursorIndexOfPageNo)) {
                            _tmpPageNo = null;
                        } else {
                            _tmpPageNo = _cursor.getString(_cursorIndexOfPageNo);
                        }

                        // BookmarkRecipeEntity takes images second and has no landing label, so
                        // its argument list differs from LandingRecipeEntity's.
                        _item = new BookmarkRecipeEntity(_tmpRowId, _tmpImages, _tmpThumbImage,
                                _tmpLabel, _tmpRecipeId, _tmpBookmarked, _tmpTags,
                                _tmpDescription, _tmpShareMessage, _tmpProperties, _tmpPageNo);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is kept for every LiveData refresh and released only when the callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Sets is_bookmarked on every recipes_landing row with this id. recipes_bookmark is not
    // touched, so its flag and any getBookmarks LiveData stay as they were unless
    // updateBookmarkStatus is also called.
    @Override
    public void updateLandingBookmarkStatus(boolean isBookmarked, int id) {
        database.assertNotSuspendingTransaction();
        // Borrows the shared statement. Arguments are bound before the transaction starts, and the
        // outer finally returns the statement whether the update succeeds or fails.
        final SupportSQLiteStatement _stmt = landingBookmarkUpdateStatement.acquire();
        int _argIndex = 1;
        final int _tmp = isBookmarked ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        // The transaction is nested inside the try that releases the statement, so endTransaction
        // runs before release.
        try {
            database.beginTransaction();
            try {
                // The returned count of changed rows is ignored, so an id that matches no row
                // finishes quietly without error.
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            landingBookmarkUpdateStatement.release(_stmt);
        }
    }

    // Reports that Room needs to supply no converter classes. The JSON converters used here are
    // called directly as static methods.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Writes recipes_bookmark, so getBookmarks observers get a fresh list after commit. For
    // example, setting a row to false removes it from getBookmarks(true) and adds it to
    // getBookmarks(false).
    @Override
    public void updateBookmarkStatus(boolean isBookmarked, int id) {
        // The same steps as updateLandingBookmarkStatus: guard, acquire, bind, transaction,
        // release.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = bookmarkUpdateStatement.acquire();
        int _argIndex = 1;
        final int _tmp = isBookmarked ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            bookmarkUpdateStatement.release(_stmt);
        }
    }

    // Looks the id up in recipes_bookmark and maps the first matching row into a
    // LandingRecipeEntity. It returns null when no row matches, which includes every call with a
    // null id.
    @Override
    public LandingRecipeEntity findLandingRecipe(String id) {
        // The query reads from recipes_bookmark, so the column names looked up below are that
        // table's.
        final String _sql = "SELECT * FROM recipes_bookmark WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            final int _cursorIndexOfThumbImage = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_image");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bookmarked");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfShareMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "share_message");
            final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
            final int _cursorIndexOfPageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "page_no");

            // Assigned exactly once in the if/else below, so it is either the mapped row or null.
            final LandingRecipeEntity _result;
            // moveToFirst returns false when there is no row. Only the first row is mapped, even
            // if several rows share the id.
            if (_cursor.moveToFirst()) {
                final long _tmpRowId;
                _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);

                final List<String> _tmpImages;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfImages)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfImages);
                }
                _tmpImages = JsonListConverter.fromJson(_tmp);

                final String _tmpThumbImage;
                if (_cursor.isNull(_cursorIndexOfThumbImage)) {
                    _tmpThumbImage = null;
                } else {
                    _tmpThumbImage = _cursor.getString(_cursorIndexOfThumbImage);
                }

                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }

                final String _tmpRecipeId;
                if (_cursor.isNull(_cursorIndexOfRecipeId)) {
                    _tmpRecipeId = null;
                } else {
                    _tmpRecipeId = _cursor.getString(_cursorIndexOfRecipeId);
                }

                final Boolean _tmpBookmarked;
                final Integer _tmpBookmarked_1;
                if (_cursor.isNull(_cursorIndexOfBookmarked)) {
                    _tmpBookmarked_1 = null;
                } else {
                    _tmpBookmarked_1 = _cursor.getInt(_cursorIndexOfBookmarked);
                }
                if (_tmpBookmarked_1 == null) {
                    _tmpBookmarked = null;
                } else {
                    _tmpBookmarked = _tmpBookmarked_1 != 0;
                }

                final List<TagsEntity> _tmpTags;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfTags);
                }
                _tmpTags = TagListConverter.fromJson(_tmp_1);

                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }

                final String _tmpShareMessage;
                if (_cursor.isNull(_cursorIndexOfShareMessage)) {
                    _tmpShareMessage = null;
                } else {
                    _tmpShareMessage = _cursor.getString(_cursorIndexOfShareMessage);
                }

                final List<PropertyEntity> _tmpProperties;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfProperties)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfProperties);
                }
                _tmpProperties = PropertyListConverter.fromJson(_tmp_2);

                final String _tmpPageNo;
                if (_cursor.isNull(_cursorIndexOfPageNo)) {
                    _tmpPageNo = null;
                } else {
                    _tmpPageNo = _cursor.getString(_cursorIndexOfPageNo);
                }

                // recipes_bookmark has no landing_label column
                _result = new LandingRecipeEntity(_tmpRowId, _tmpRecipeId, _tmpLabel, _tmpThumbImage,
                        _tmpDescription, _tmpShareMessage, _tmpBookmarked, _tmpImages,
                        _tmpTags, _tmpProperties, null, _tmpPageNo);
            } else {
                // Returned as null rather than thrown, so callers must check for null before using
                // the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every stored filter group with its parsed filter list, in no defined order, or an
    // empty list.
    @Override
    public List<RecipeFiltersEntity> getRecipeFilters() {
        final String _sql = "SELECT * FROM recipe_filter";
        // No placeholders, so the query is acquired with zero arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfFilterData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");

            final List<RecipeFiltersEntity> _result = new ArrayList<RecipeFiltersEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RecipeFiltersEntity _item;
                final long _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);

                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }

                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }

                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }

                final List<FilterEntity> _tmpFilterData;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfFilterData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfFilterData);
                }
                // The data column's JSON is parsed back into FilterEntity items by the converter
                // that wrote it in insertFilter.
                _tmpFilterData = FilterListConverter.fromJson(_tmp);

                _item = new RecipeFiltersEntity(_tmpRowId, _tmpLabel, _tmpKey, _tmpType, _tmpFilterData);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Deletes every recipe_category row in one transaction, so a failure leaves the table as it
    // was. cuisine_info is separate and is not cleared.
    @Override
    public void clearCuisines() {
        database.assertNotSuspendingTransaction();
        // The delete has no arguments, so the borrowed statement is executed without any bind
        // step.
        final SupportSQLiteStatement _stmt = categoryDeleteStatement.acquire();
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            categoryDeleteStatement.release(_stmt);
        }
    }

    // Empties recipe_landing_sections. Landing recipes that share a label with a section stay in
    // recipes_landing.
    @Override
    public void clearSectionLabels() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = sectionDeleteStatement.acquire();
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            sectionDeleteStatement.release(_stmt);
        }
    }

    // Empties recipe_filter with the same borrow, transaction and release steps as the other
    // clears.
    @Override
    public void clearFilters() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = filterDeleteStatement.acquire();
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            filterDeleteStatement.release(_stmt);
        }
    }

    // Removes every landing recipe, whatever its label. deleteRecipesByKey removes only one
    // label's rows.
    @Override
    public void clearLandingRecipes() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = landingDeleteStatement.acquire();
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            landingDeleteStatement.release(_stmt);
        }
    }

    // Deletes the recipes_landing rows whose landing_label equals the argument. Other labels and
    // recipes_bookmark are left unchanged.
    @Override
    public void deleteRecipesByKey(String label) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = landingLabelDeleteStatement.acquire();
        int _argIndex = 1;
        // A null label binds NULL, which matches no row, so the call deletes nothing.
        if (label == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, label);
        }
        // The bind steps above run before this try, and the statement is released in its finally
        // after the transaction ends.
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            landingLabelDeleteStatement.release(_stmt);
        }
    }
}
