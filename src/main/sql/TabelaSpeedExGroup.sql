-- Speed exercise groups (TabelaSpeedExGroup.db, table SpeedExGroup), schema as in TabelaSpeedExGroup.onCreate.
-- Copied on the first run only; afterwards the local file keeps the user's progress.
-- A group is playable when rud_1_avail_val_user_1 = 1 and rud_2_avail_val_user_1 = 1
-- (0 locked, 1 available, 2 used in this cycle, 3 disabled). All start locked; the app unlocks
-- (rud, notes_name) tiers: the first run opens SSR4R/4R, TechEx t2/t3/t4/t10 open SSR/8, SSR4R/8R,
-- SSR/16 and SSR4R/16R and disable the slower tiers of the same rud.
-- rud_n_notes_val must not be 0 (SpeedExHelper divides by it).
PRAGMA user_version = 1;

CREATE TABLE SpeedExGroup(
    id integer primary key autoincrement not null,
    group_id varchar(16) not null,
    rud_1 varchar(16) not null,
    rud_1_notes_name varchar(16) not null,
    rud_1_notes_val unsigned int not null,
    rud_1_avail_val_user_1 unsigned int not null,
    rud_1_avail_val_user_2 unsigned int not null,
    rud_1_avail_val_user_3 unsigned int not null,
    rud_1_avail_val_user_4 unsigned int not null,
    rud_1_avail_val_user_5 unsigned int not null,
    rud_2 varchar(16) not null,
    rud_2_notes_name varchar(16) not null,
    rud_2_notes_val unsigned int not null,
    rud_2_avail_val_user_1 unsigned int not null,
    rud_2_avail_val_user_2 unsigned int not null,
    rud_2_avail_val_user_3 unsigned int not null,
    rud_2_avail_val_user_4 unsigned int not null,
    rud_2_avail_val_user_5 unsigned int not null
);

INSERT INTO SpeedExGroup (group_id,
        rud_1, rud_1_notes_name, rud_1_notes_val,
        rud_1_avail_val_user_1, rud_1_avail_val_user_2, rud_1_avail_val_user_3, rud_1_avail_val_user_4, rud_1_avail_val_user_5,
        rud_2, rud_2_notes_name, rud_2_notes_val,
        rud_2_avail_val_user_1, rud_2_avail_val_user_2, rud_2_avail_val_user_3, rud_2_avail_val_user_4, rud_2_avail_val_user_5) VALUES
    ('SSR4RSSR4R',  'SSR4R', '4R',  4,  0, 0, 0, 0, 0,  'SSR4R', '4R', 4,  0, 0, 0, 0, 0),
    ('SSR4RSSR8',   'SSR4R', '4R',  4,  0, 0, 0, 0, 0,  'SSR',   '8',  8,  0, 0, 0, 0, 0),
    ('SSR8RSSR8',   'SSR4R', '8R',  8,  0, 0, 0, 0, 0,  'SSR',   '8',  8,  0, 0, 0, 0, 0),
    ('SSR8RSSR16',  'SSR4R', '8R',  8,  0, 0, 0, 0, 0,  'SSR',   '16', 16, 0, 0, 0, 0, 0),
    ('SSR16RSSR16', 'SSR4R', '16R', 16, 0, 0, 0, 0, 0,  'SSR',   '16', 16, 0, 0, 0, 0, 0);
