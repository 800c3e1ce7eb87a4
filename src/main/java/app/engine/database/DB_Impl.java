/*
 * Builds the schema of DB from the SQL in CREATE_TABLES and hands out one lazily created DAO
 * implementation per accessor. createOpenHelper wraps a RoomOpenHelper delegate around the
 * configured SQLite helper, so creating, upgrading and opening the file all pass through the
 * delegate's createAllTables, dropAllTables and onOpen. TABLES is the shared list of table names
 * behind dropping, clearing and change tracking, and getRequiredTypeConverters tells Room which
 * provided converters the recipe and tracker DAOs need.
 */
package app.engine.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.BookmarkRepository;
import dao.RecipeDaoImpl;
import dao2.TrackerDao;
import dao2.TrackerDao2;
import app.engine.dao.article.ArticleDao;
import app.engine.dao.article.ArticleDaoImpl;
import app.engine.dao.tools.CommunityFeedFilterDao;
import app.engine.dao.tools.CommunityFeedFilterDaoImpl;
import app.engine.dao.tools.MenuToolsDao;
import app.engine.dao.tools.MenuToolsDaoImpl;
import app.privario.dao.PrivarioDao;
import app.privario.dao.PrivarioDaoImpl;
import app.engine.database.app.FeatureExperienceDao;
import app.engine.database.app.FeatureExperienceDaoImpl;
import app.telbedex.dao.KicksHistoryDao;
import app.telbedex.dao.KicksHistoryDaoImpl;
import app.telbedex.dao.ReminderDao;
import app.telbedex.dao.ReminderDaoImpl;

import dao.TopicsDao;
import dao.TopicsDaoImpl;
import app.database.dao.AppDatabase;
import app.database.dao.AppDatabaseImpl;
import app.database.dao.FoodDao; // food
import app.database.dao.FoodDaoImpl; // food
import app.engine.dao.draft.PostDraftDao;
import app.engine.dao.draft.PostDraftDaoImpl;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What Room would generate for DB: the schema at version 38 and one DAO instance per accessor.
 * The schema is not checked against the entities on open.
 */
public final class DB_Impl extends DB {
    /**
     * RoomOpenHelper compares this with the stored version on open and runs the builder's
     * migrations to reach it.
     */
    private static final int VERSION = 38;
    /**
     * Written to room_master_table when tables are created and passed as both identity and legacy
     * hash; on later opens RoomOpenHelper checks the stored value against it and refuses to open a
     * file holding a different one.
     */
    private static final String IDENTITY_HASH = "velvovan-db-38";
    /**
     * dropAllTables, clearAllTables and the invalidation tracker all go by this list, so a new
     * table needs its name here as well as its statement in CREATE_TABLES.
     */
    private static final String[] TABLES = {"recipe_category", "recipe_landing_sections", "recipes_landing",
            "recipes_bookmark", "cuisine_info", "recipe_filter", "kids", "kidsnippet", "pregnancysnippet",
            "healingsnippet", "reminder", "kicksHistory", "menu_tools", "community_feed_filter", "sticker_category", "stickers",
            "app_share_experience",
            "frameList", "articles",
            "topics", "search_terms",
            "food_categories", "foods", // food
            "post_draft"};
    /**
     * Shared by the three snippet tables; the leading space joins it to each table name.
     */
    private static final String SNIPPET_COLUMNS = " (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kid_id` INTEGER, `height` TEXT, `weight` TEXT, `headCircumference` TEXT, `image` TEXT, `week_month` INTEGER NOT NULL, `date` TEXT, `days` TEXT, `snippets` TEXT, `age1` TEXT, `age2` TEXT)";
    /**
     * IF NOT EXISTS lets createAllTables run over a file that already has some of these tables;
     * such tables keep whatever columns they had.
     */
    private static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `recipe_category` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `type` TEXT, `label` TEXT, `cover_image` TEXT, `thumb_image` TEXT, `total_count` TEXT)",
            "CREATE TABLE IF NOT EXISTS `recipe_landing_sections` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `type` TEXT, `see_all` INTEGER NOT NULL, `section` TEXT, `design_type` TEXT, `share_message` TEXT, `label` TEXT)",
            "CREATE TABLE IF NOT EXISTS `recipes_landing` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `label` TEXT, `thumb_image` TEXT, `description` TEXT, `share_message` TEXT, `is_bookmarked` INTEGER, `images` TEXT, `tags` TEXT, `properties` TEXT, `landing_label` TEXT, `page_no` TEXT)",
            "CREATE TABLE IF NOT EXISTS `recipes_bookmark` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `images` TEXT, `thumb_image` TEXT, `label` TEXT, `id` TEXT, `is_bookmarked` INTEGER, `tags` TEXT, `description` TEXT, `share_message` TEXT, `properties` TEXT, `page_no` TEXT)",
            "CREATE TABLE IF NOT EXISTS `cuisine_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `thumb_image` TEXT, `label` TEXT, `cuisine_key` TEXT, `cover_image` TEXT, `total_count` TEXT)",
            "CREATE TABLE IF NOT EXISTS `recipe_filter` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `key` TEXT, `type` TEXT, `data` TEXT)",
            "CREATE TABLE IF NOT EXISTS `kids` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kid_id` INTEGER, `user_id` INTEGER, `name` TEXT, `dob` TEXT, `gender` TEXT, `image` TEXT, `kid_time` INTEGER, `show_tracker_expired` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `kidsnippet`" + SNIPPET_COLUMNS,
            "CREATE TABLE IF NOT EXISTS `pregnancysnippet`" + SNIPPET_COLUMNS,
            "CREATE TABLE IF NOT EXISTS `healingsnippet`" + SNIPPET_COLUMNS,
            "CREATE TABLE IF NOT EXISTS `reminder` (`_id` TEXT PRIMARY KEY NOT NULL, `hour` INTEGER NOT NULL, `minutes` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, `isEnabled` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `kicksHistory` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` TEXT NOT NULL, `kickTimeStamp` TEXT NOT NULL, `kickType` TEXT NOT NULL, `kicksReported` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `menu_tools` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `section_title` TEXT, `image` TEXT, `tool_entity_list` TEXT)",
            "CREATE TABLE IF NOT EXISTS `community_feed_filter` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feed_title` TEXT, `feed_type` TEXT, `sub_title` TEXT, `feed_type_id` INTEGER, `image` TEXT, `default_feed_filter` INTEGER, `sub_filter` TEXT, `home_screen_widget` TEXT)",
            "CREATE TABLE IF NOT EXISTS `sticker_category` (`id` INTEGER PRIMARY KEY NOT NULL, `url` TEXT, `premium` INTEGER NOT NULL, `name` TEXT, `sequence` INTEGER NOT NULL, `points_required` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `stickers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sticker_id` INTEGER NOT NULL, `pbStickerImageUrl` TEXT, `category_id` INTEGER NOT NULL, `tag` TEXT, `tagBackgroundColor` TEXT, `tagTextColor` TEXT, `premium` INTEGER NOT NULL, `previewUrl` TEXT)",
            "CREATE TABLE IF NOT EXISTS `app_share_experience` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feature_name` TEXT NOT NULL, `launch_count` INTEGER NOT NULL, `feature_is_shown` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `frameList` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `frame_id` INTEGER NOT NULL, `pbStickerImageUrl` TEXT, `category_id` INTEGER NOT NULL, `tag` TEXT, `tagBackgroundColor` TEXT, `tagTextColor` TEXT, `previewUrl` TEXT, `premium` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `articles` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `article_id` TEXT, `display_index` INTEGER, `title` TEXT, `sub_title` TEXT, `image` TEXT, `share_url` TEXT, `content_images` TEXT, `web_url` TEXT, `categories` TEXT, `meta` TEXT, `featured` INTEGER NOT NULL, `featured_label` TEXT, `page` INTEGER NOT NULL, `design` TEXT, `author` TEXT, `article_list_type` TEXT, `article_list_group_name` TEXT, `article_list_item_position` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `topics` (`topic_id` INTEGER PRIMARY KEY NOT NULL, `topic` INTEGER NOT NULL, `thumbnail` TEXT, `image_v2` TEXT, `name` TEXT, `description` TEXT, `slug` TEXT, `background` TEXT, `total` INTEGER NOT NULL, `type` TEXT, `total_members` INTEGER NOT NULL, `entity_image` TEXT, `gradient_start` TEXT, `gradient_end` TEXT)",
            "CREATE TABLE IF NOT EXISTS `search_terms` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `term` TEXT NOT NULL UNIQUE)",
            "CREATE TABLE IF NOT EXISTS `food_categories` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER UNIQUE, `name` TEXT, `category_key` TEXT, `share_url` TEXT, `thumbnail` TEXT)", // food
            "CREATE TABLE IF NOT EXISTS `foods` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER UNIQUE, `name` TEXT, `share_url` TEXT NOT NULL, `thumbnail` TEXT, `thumbnail_big` TEXT, `image` TEXT, `nutrition` TEXT, `category_id` INTEGER, `category_name` TEXT, `permissions` TEXT)", // food
            "CREATE TABLE IF NOT EXISTS `post_draft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `post_type` TEXT, `message` TEXT, `is_anonymous` INTEGER, `is_nsfw_enabled` INTEGER, `image_path_list` TEXT, `gif_id` TEXT, `topic` TEXT, `embed_url` TEXT)"};

    /**
     * Each DAO is built on first request and then reused for this database; volatile lets the
     * unlocked null check see an instance another thread published under the lock.
     */
    private volatile BookmarkRepository _bookmarkRepository;
    private volatile TrackerDao _trackerDao;
    private volatile ReminderDao _reminderDao;
    private volatile KicksHistoryDao _kicksHistoryDao;
    private volatile MenuToolsDao _menuToolsDao;
    private volatile CommunityFeedFilterDao _communityFeedFilterDao;
    private volatile PrivarioDao _privarioDao;
    private volatile ArticleDao _articleDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // RoomOpenHelper calls createAllTables on a new file, runs migrations or else
        // dropAllTables then createAllTables on upgrade, and calls onOpen once the file is ready.
        final RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Tables are created in CREATE_TABLES order; none declares a foreign key, so the
                // order carries no constraint.
                for (String sql : CREATE_TABLES) {
                    db.execSQL(sql);
                }
                // Room's master table and its identity row are what later opens check against
                // IDENTITY_HASH.
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Only tables named in TABLES are dropped, so a table missing from that list
                // survives a destructive upgrade with its old columns.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            // Nothing is seeded; a new file holds only the schema and the master row.
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Stores the open database on the base class, then sets up change tracking on it;
                // skipping the tracker call would leave observers of these tables without
                // notifications.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Also called after migrations; returning valid lets any migrated schema through,
                // even one that differs from CREATE_TABLES.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The factory from the builder opens the file named in the configuration and reports
        // create, upgrade and open through the RoomOpenHelper callback.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are registered; observers may watch only names in TABLES,
        // and adding one for any other name fails.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        // Opens the database for writing if it is not yet open, which can run creation or
        // migrations first.
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // All deletes share one transaction, ended in finally, so an exception commits none of
        // them.
        try {
            super.beginTransaction();
            for (String table : TABLES) {
                // Rows are removed but the tables stay; AUTOINCREMENT ids keep counting from the
                // highest id used before.
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keyed by the DAO interface each accessor returns; Room looks for an instance of each
        // listed class among the converters given to the builder and fails initialization when one
        // is missing.
        final Map<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(BookmarkRepository.class, RecipeDaoImpl.getRequiredConverters());
        converters.put(TrackerDao.class, TrackerDao2.getRequiredConverters());
        // Only these two DAOs get an entry; the article, tools, filter and draft DAOs encode their
        // JSON with Moshi themselves.
        return converters;
    }

    @Override
    public BookmarkRepository bookmarkRepository() {
        // Double-checked creation: the first check skips the lock once the DAO exists, and the
        // second, under the lock on this, keeps two first callers from building two instances.
        if (_bookmarkRepository == null) {
            synchronized (this) {
                if (_bookmarkRepository == null) {
                    // Registered under BookmarkRepository in getRequiredTypeConverters, so
                    // whatever RecipeDaoImpl.getRequiredConverters lists must be added to the
                    // builder.
                    _bookmarkRepository = new RecipeDaoImpl(this);
                }
            }
        }
        return _bookmarkRepository;
    }

    @Override
    public TrackerDao trackerDao() {
        if (_trackerDao == null) {
            synchronized (this) {
                if (_trackerDao == null) {
                    // TrackerDao2 backs the TrackerDao interface; its required converters are
                    // declared under TrackerDao in getRequiredTypeConverters.
                    _trackerDao = new TrackerDao2(this);
                }
            }
        }
        return _trackerDao;
    }

    @Override
    public ReminderDao reminderDao() {
        // Same lazy pattern; all accessors lock on this, so first calls to different DAOs from
        // different threads wait for each other.
        if (_reminderDao == null) {
            synchronized (this) {
                if (_reminderDao == null) {
                    _reminderDao = new ReminderDaoImpl(this);
                }
            }
        }
        return _reminderDao;
    }

    @Override
    public KicksHistoryDao kicksHistoryDao() {
        if (_kicksHistoryDao == null) {
            synchronized (this) {
                if (_kicksHistoryDao == null) {
                    _kicksHistoryDao = new KicksHistoryDaoImpl(this);
                }
            }
        }
        return _kicksHistoryDao;
    }

    @Override
    public MenuToolsDao menuToolsDao() {
        if (_menuToolsDao == null) {
            synchronized (this) {
                if (_menuToolsDao == null) {
                    // Gets this database, whose query and compileStatement MenuToolsDaoImpl uses
                    // for every call.
                    _menuToolsDao = new MenuToolsDaoImpl(this);
                }
            }
        }
        return _menuToolsDao;
    }

    @Override
    public CommunityFeedFilterDao communityFeedFilterDao() {
        if (_communityFeedFilterDao == null) {
            synchronized (this) {
                if (_communityFeedFilterDao == null) {
                    // Built separately from MenuToolsDaoImpl, though both use the same execute and
                    // cursor helpers.
                    _communityFeedFilterDao = new CommunityFeedFilterDaoImpl(this);
                }
            }
        }
        return _communityFeedFilterDao;
    }

    @Override
    public PrivarioDao privarioDao() {
        if (_privarioDao == null) {
            synchronized (this) {
                if (_privarioDao == null) {
                    _privarioDao = new PrivarioDaoImpl(this);
                }
            }
        }
        return _privarioDao;
    }

    /**
     * Declared beside its accessor but follows the same once-per-database rule as the fields
     * above.
     */
    private volatile FeatureExperienceDao _featureExperienceDao;

    @Override
    public FeatureExperienceDao FeatureExperienceDao() {
        if (_featureExperienceDao == null) {
            synchronized (this) {
                if (_featureExperienceDao == null) {
                    _featureExperienceDao = new FeatureExperienceDaoImpl(this);
                }
            }
        }
        return _featureExperienceDao;
    }

    @Override
    public ArticleDao articleDao() {
        if (_articleDao == null) {
            synchronized (this) {
                if (_articleDao == null) {
                    // ArticleDaoImpl builds its own Moshi adapter, created with it here on first
                    // request.
                    _articleDao = new ArticleDaoImpl(this);
                }
            }
        }
        return _articleDao;
    }

    private volatile TopicsDao _topicsDao;

    @Override
    public TopicsDao topicDao() {
        if (_topicsDao == null) {
            synchronized (this) {
                if (_topicsDao == null) {
                    _topicsDao = new TopicsDaoImpl(this);
                }
            }
        }
        return _topicsDao;
    }

    private volatile AppDatabase _searchDao;

    @Override
    public AppDatabase searchDao() {
        if (_searchDao == null) {
            synchronized (this) {
                if (_searchDao == null) {
                    _searchDao = new AppDatabaseImpl(this);
                }
            }
        }
        return _searchDao;
    }

    private volatile FoodDao _foodDao; // food

    @Override
    public FoodDao foodDao() { // food
        if (_foodDao == null) {
            synchronized (this) {
                if (_foodDao == null) {
                    _foodDao = new FoodDaoImpl(this);
                }
            }
        }
        return _foodDao;
    }

    private volatile PostDraftDao _postDraftDao;

    @Override
    public PostDraftDao postDraftDao() {
        if (_postDraftDao == null) {
            synchronized (this) {
                if (_postDraftDao == null) {
                    // PostDraftDaoImpl's saveDraft runs its delete and insert through this
                    // database's runInTransaction.
                    _postDraftDao = new PostDraftDaoImpl(this);
                }
            }
        }
        return _postDraftDao;
    }
}
