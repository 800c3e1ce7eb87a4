/*
 * Builds one Room database of type DB in the file "velvoVanNew.db", keeps it in a single field,
 * and defines the raw SQL steps Room runs to upgrade the schema from version 22 to 38. Most steps
 * drop a table and create it again with changed columns, so rows in that table are lost on upgrade
 * rather than copied. buildDatabase registers every step in ALL_MIGRATIONS and also enables
 * destructive fallback, so an upgrade with no path through these steps wipes the whole database
 * instead of failing. initialize or buildDatabase must run before getDbInstance is called.
 */
package app.util.storage

import android.content.Context
import app.engine.database.DB
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseProvider {

    /**
     * Set only by buildDatabase, directly or through initialize; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dbInstance: DB

    private val MIGRATION_22_23: Migration = object : Migration(22, 23) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE home_collection_media")
            // Room checks each table against its entity after migrating, so column names, types
            // and NOT NULL flags here must match the entity exactly. The column name key is quoted
            // so SQLite reads it as a name.
            database.execSQL("CREATE TABLE home_collection_media (_id INTEGER NOT NULL Primary Key autoincrement, id TEXT NOT NULL, parent_id INTEGER NOT NULL," +
                    " title TEXT, description TEXT, 'key' TEXT, media_type TEXT, duration_milisecond TEXT NOT NULL," +
                    " duration TEXT NOT NULL, thumbnail TEXT, media_url TEXT, media_hls_url TEXT, share_url TEXT, views TEXT, playState INTEGER NOT NULL," +
                    " tags TEXT, card_format TEXT, is_bookmarked INTEGER NOT NULL, page INTEGER NOT NULL)")
        }
    }

    private val MIGRATION_23_24: Migration = object : Migration(23, 24) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Only adds a new table, so no existing rows are touched.
            database.execSQL("CREATE TABLE post_draft (id INTEGER NOT NULL Primary Key autoincrement, " +
                    "title TEXT, message TEXT, is_anonymous INTEGER, is_nsfw_enabled INTEGER, image_path_list TEXT)")
        }
    }

    private val MIGRATION_24_25: Migration = object : Migration(24, 25) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // All three recipe tables are dropped before any is recreated. DROP TABLE without IF
            // EXISTS needs each table to exist at version 24, or the step throws.
            database.execSQL("DROP TABLE recipes_bookmark")
            database.execSQL("DROP TABLE recipes_landing")
            database.execSQL("DROP TABLE recipe_landing_sections")
            database.execSQL("CREATE TABLE recipes_bookmark (_id INTEGER NOT NULL Primary Key autoincrement, " +
                    "images TEXT, thumb_image TEXT, label TEXT, id TEXT, is_bookmarked INTEGER, tags TEXT, description TEXT, " +
                    "share_message TEXT, properties TEXT, page_no TEXT)")
            database.execSQL("CREATE TABLE recipes_landing (_id INTEGER NOT NULL Primary Key autoincrement, " +
                    "id TEXT, label TEXT, thumb_image TEXT, description TEXT, landing_label TEXT, is_bookmarked INTEGER, share_message TEXT, " +
                    "images TEXT, tags TEXT, properties TEXT, page_no TEXT)")
            database.execSQL("CREATE TABLE recipe_landing_sections (_id INTEGER NOT NULL Primary Key autoincrement, 'key' TEXT, type TEXT, " +
                    "see_all INTEGER NOT NULL, section TEXT, design_type TEXT, share_message TEXT, label TEXT)")
        }
    }

    /**
     * Even with no SQL, registering this step gives Room a path from 25 to 26, so that hop does
     * not fall back to wiping the database.
     */
    private val MIGRATION_25_26: Migration = object : Migration(25, 26) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // no schema changes for this version
        }
    }

    private val MIGRATION_26_27: Migration = object : Migration(26, 27) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rebuilds post_draft to add post_type, which discards any saved drafts.
            database.execSQL("DROP TABLE post_draft")
            database.execSQL("CREATE TABLE post_draft (id INTEGER NOT NULL Primary Key autoincrement, " +
                    "title TEXT, post_type TEXT, message TEXT, is_anonymous INTEGER, is_nsfw_enabled INTEGER, image_path_list TEXT)")
        }
    }

    private val MIGRATION_27_28: Migration = object : Migration(27, 28) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE expert_filters (_id INTEGER NOT NULL Primary Key autoincrement, " +
                    "type TEXT, title TEXT, isDefault INTEGER NOT NULL)")
        }
    }

    private val MIGRATION_28_29: Migration = object : Migration(28, 29) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both sticker tables are dropped before either is recreated. The preview column is
            // named preview_url in sticker_frame but previewUrl in sticker, and each name must
            // match its own entity.
            database.execSQL("DROP TABLE sticker")
            database.execSQL("DROP TABLE sticker_frame")
            database.execSQL("CREATE TABLE sticker_frame (id INTEGER NOT NULL Primary Key autoincrement, frame_id INTEGER NOT NULL, url TEXT," +
                    " category_id INTEGER NOT NULL, tag TEXT, tag_background_color TEXT, tag_text_color TEXT, preview_url TEXT, " +
                    "premium INTEGER NOT NULL)")
            database.execSQL("CREATE TABLE sticker (id INTEGER NOT NULL Primary Key autoincrement, sticker_id INTEGER NOT NULL, url TEXT," +
                    " category_id INTEGER NOT NULL, tag TEXT, tag_background_color TEXT, tag_text_color TEXT, previewUrl TEXT," +
                    " premium INTEGER NOT NULL)")
        }
    }

    @JvmStatic
    fun getDbInstance(): DB {
        return dbInstance
    }

    /**
     * Assigning the field again is harmless, because buildDatabase returns the instance already
     * stored in it.
     */
    fun initialize(context: Context) {
        dbInstance = buildDatabase(context)
    }

    @JvmStatic
    fun buildDatabase(context: Context): DB {
        // Only the first call builds the database; later calls return the existing instance and
        // ignore the context they pass.
        if (!::dbInstance.isInitialized) {
            // Room runs the matching steps in order on open, for example 30, 31, 32 for a database
            // at version 30. A gap in the chain triggers the destructive fallback.
            dbInstance = Room.databaseBuilder(context, DB::class.java, "velvoVanNew.db")
                .fallbackToDestructiveMigration()
                .addMigrations(*ALL_MIGRATIONS)
                .build()
        }
        return dbInstance
    }

    private val MIGRATION_29_30: Migration = object : Migration(29, 30) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // New table, so nothing is dropped; feature_name, launch_count and feature_is_shown
            // are all NOT NULL.
            database.execSQL("CREATE TABLE app_share_experience (_id INTEGER NOT NULL Primary Key autoincrement," +
                    " feature_name TEXT NOT NULL, launch_count INTEGER NOT NULL, feature_is_shown INTEGER NOT NULL)")
        }
    }

    private val MIGRATION_30_31: Migration = object : Migration(30, 31) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // dropping existing table, recreated with `show_tracker_expired`
            database.execSQL("DROP TABLE kids")
            // kids is rebuilt with the added show_tracker_expired column, and its existing rows
            // are lost.
            database.execSQL("CREATE TABLE kids (_id INTEGER NOT NULL Primary Key autoincrement, kid_id INTEGER," +
                    " user_id INTEGER, name TEXT, dob TEXT, gender TEXT, image TEXT, kid_time INTEGER, show_tracker_expired INTEGER)")
        }
    }

    private val MIGRATION_31_32: Migration = object : Migration(31, 32) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE home_collection_media")
            // Same table as the 22 to 23 step, now with selected_caption_file and tracks added at
            // the end.
            database.execSQL("CREATE TABLE home_collection_media (_id INTEGER NOT NULL Primary Key autoincrement, id TEXT NOT NULL," +
                    " parent_id INTEGER NOT NULL, title TEXT, description TEXT, 'key' TEXT, media_type TEXT, duration_milisecond TEXT NOT NULL," +
                    " duration TEXT NOT NULL, thumbnail TEXT, media_url TEXT, media_hls_url TEXT, share_url TEXT, views TEXT, playState INTEGER NOT NULL," +
                    " tags TEXT, card_format TEXT, is_bookmarked INTEGER NOT NULL, page INTEGER NOT NULL, selected_caption_file TEXT, tracks TEXT)")
        }
    }

    private val MIGRATION_32_33: Migration = object : Migration(32, 33) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE babySize (_id INTEGER NOT NULL Primary Key autoincrement, " +
                    "gallery TEXT, week INTEGER, stage TEXT, section_title TEXT, total INTEGER, " +
                    "gallery_sub_types TEXT, selected_gallery_sub_type TEXT UNIQUE)")
            // The explicit index uses Room's default name, index_<table>_<column>, so the schema
            // check finds the index it expects next to the UNIQUE column.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_babySize_selected_gallery_sub_type ON babySize(selected_gallery_sub_type)")
        }
    }

    private val MIGRATION_33_34: Migration = object : Migration(33, 34) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF EXISTS lets this step succeed even when babySize was never created.
            database.execSQL("DROP TABLE IF EXISTS babySize")
        }
    }

    private val MIGRATION_34_35: Migration = object : Migration(34, 35) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE foodcategoryitem")
            database.execSQL("CREATE TABLE foodcategoryitem (_id INTEGER NOT NULL Primary Key autoincrement, food_id INTEGER," +
                    " name TEXT, share_url TEXT, thumbnail TEXT, thumbnail_big TEXT, nutrition TEXT, image TEXT, category_id INTEGER," +
                    " category_name TEXT, permissions TEXT)")
            database.execSQL("DROP TABLE foodcategory")
            database.execSQL("CREATE TABLE foodcategory (_id INTEGER NOT NULL Primary Key autoincrement, category_id INTEGER, " +
                    "name TEXT, category_key TEXT, share_url TEXT, image TEXT)")

            // The old filters table is removed if present and replaced by communityFeedFilter,
            // which has a different set of columns.
            database.execSQL("DROP TABLE IF EXISTS filters")
            database.execSQL("CREATE TABLE communityFeedFilter (_id INTEGER NOT NULL Primary Key autoincrement, title TEXT, feed_type TEXT, " +
                    "sub_title TEXT, feed_type_id INTEGER, is_default INTEGER, sub_filter TEXT, widgets TEXT)")

            // post_draft is rebuilt again to add gif_id; any drafts saved earlier are dropped.
            database.execSQL("DROP TABLE post_draft")
            database.execSQL("CREATE TABLE post_draft (id INTEGER NOT NULL Primary Key autoincrement, title TEXT, post_type TEXT, message TEXT," +
                    " is_anonymous INTEGER, is_nsfw_enabled INTEGER, image_path_list TEXT, gif_id TEXT)")
        }
    }

    private val MIGRATION_35_36: Migration = object : Migration(35, 36) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE home_collection_media")
            // Adds jw_ad_schedule to home_collection_media, whose rows are cleared again.
            database.execSQL("CREATE TABLE home_collection_media (_id INTEGER NOT NULL Primary Key autoincrement, id TEXT NOT NULL," +
                    " parent_id INTEGER NOT NULL, title TEXT, description TEXT, 'key' TEXT, media_type TEXT, duration_milisecond TEXT NOT NULL," +
                    " duration TEXT NOT NULL, thumbnail TEXT, media_url TEXT, media_hls_url TEXT, share_url TEXT, views TEXT, playState INTEGER NOT NULL," +
                    " tags TEXT, card_format TEXT, is_bookmarked INTEGER NOT NULL, page INTEGER NOT NULL, selected_caption_file TEXT,jw_ad_schedule TEXT, tracks TEXT)")
        }
    }

    private val MIGRATION_36_37: Migration = object : Migration(36, 37) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // communityFeedFilter, created in the 34 to 35 step, is rebuilt here to add image.
            // post_draft gains topic and embed_url.
            database.execSQL("DROP TABLE post_draft")
            database.execSQL("DROP TABLE communityFeedFilter")
            database.execSQL("CREATE TABLE post_draft (id INTEGER NOT NULL Primary Key autoincrement, title TEXT, post_type TEXT, message TEXT," +
                    " is_anonymous INTEGER, is_nsfw_enabled INTEGER, image_path_list TEXT, gif_id TEXT , topic TEXT, embed_url TEXT)")
            database.execSQL("CREATE TABLE communityFeedFilter (_id INTEGER NOT NULL Primary Key autoincrement, title TEXT, feed_type TEXT, " +
                    "sub_title TEXT, feed_type_id INTEGER, image TEXT, is_default INTEGER, sub_filter TEXT, widgets TEXT)")

        }
    }

    private val MIGRATION_37_38: Migration = object : Migration(37, 38) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The columns match the 36 to 37 step, so the only effect of this step is to empty
            // post_draft.
            database.execSQL("DROP TABLE post_draft")
            database.execSQL("CREATE TABLE post_draft (id INTEGER NOT NULL Primary Key autoincrement, title TEXT, post_type TEXT, message TEXT," +
                    " is_anonymous INTEGER, is_nsfw_enabled INTEGER, image_path_list TEXT, gif_id TEXT , topic TEXT, embed_url TEXT)")
        }
    }

    /**
     * Kotlin initializes object properties in declaration order, so this array must stay below
     * every migration it lists, or it would hold nulls. The order also follows the version chain.
     */
    val ALL_MIGRATIONS = arrayOf(MIGRATION_22_23, MIGRATION_23_24, MIGRATION_24_25, MIGRATION_25_26,
        MIGRATION_26_27, MIGRATION_27_28, MIGRATION_28_29, MIGRATION_29_30, MIGRATION_30_31, MIGRATION_31_32,
        MIGRATION_32_33, MIGRATION_33_34, MIGRATION_34_35, MIGRATION_35_36, MIGRATION_36_37, MIGRATION_37_38)
}
